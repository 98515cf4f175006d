// Stand-in for the Facebook Audience Network NativeBannerAd (plain: fixed texts; the registered
// views report clicks, the registration an impression).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends Ad {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Empty here, so registered click listeners stay; the Audience Network's version detaches the
     * ad from its views.
     */
    public void unregisterView() {
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        for (View v : clickableViews) v.setOnClickListener(x -> listener.onAdClicked(this));
        main.post(() -> listener.onLoggingImpression(this));
    }
}
