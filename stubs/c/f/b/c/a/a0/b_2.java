// Stand-in for Google Mobile Ads' unified native ad (plain): a advertiser, b star rating, c store.
package c.f.b.c.a.a0;

public abstract class b_2 extends NativeAd {
    public abstract String a();

    public abstract Double b();

    public abstract String c();
}
