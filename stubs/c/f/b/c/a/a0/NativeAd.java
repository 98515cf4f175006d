// Stand-in for Google Mobile Ads' NativeAd (plain).
package c.f.b.c.a.a0;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void a(NativeAd ad);
    }
}
