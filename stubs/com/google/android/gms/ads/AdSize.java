// Stand-in for Google Mobile Ads' AdSize (plain: an adaptive banner is 50 dp high).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }
}
