// Stand-in for Google Mobile Ads' native ad listener wrapper (plain).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class e50 {
    final NativeAd.OnNativeAdLoadedListener a;

    public e50(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
