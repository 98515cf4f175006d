// Stand-in for Google Mobile Ads' native ad listener wrapper (plain).
package c.f.b.c.f.a;

import c.f.b.c.a.a0.NativeAd;

public class e50 {
    final NativeAd.OnNativeAdLoadedListener a;

    public e50(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
