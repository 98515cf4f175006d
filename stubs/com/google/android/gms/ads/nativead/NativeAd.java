// Stand-in for Google Mobile Ads' NativeAd (plain).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();
}
