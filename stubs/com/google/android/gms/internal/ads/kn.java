// Stand-in for Google Mobile Ads' client registry (plain): f.b is the client API.
package com.google.android.gms.internal.ads;

public class kn {
    public static final kn f = new kn();
    public final in b = new in();
}
