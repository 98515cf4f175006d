// Stand-in for Google Mobile Ads' AdError (plain).
package com.google.android.gms.ads;

public class AdError {
}
