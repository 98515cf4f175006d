// Stand-in for Google Mobile Ads' built request (plain).
package com.google.android.gms.internal.ads;

public class yp {
    public yp(xp builder) {
    }
}
