// Stand-in for a Google Mobile Ads internal type (plain: only passed along).
package com.google.android.gms.internal.ads;

public class a20 {
}
