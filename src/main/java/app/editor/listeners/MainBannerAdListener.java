/*
 * Logs an analytics event through AppUtils.logEvent for each banner ad callback it overrides: a
 * click, a failed load and a recorded impression. The LoadAdError details are not used.
 */
package app.editor.listeners;

import app.ui.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.dorvovik.memeplus.Activity.MainActivity;

public class MainBannerAdListener extends AdListener {

    private final MainActivity activity;

    public MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AppUtils.logEvent(activity.context, "BannerAdClickedGoogle");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AppUtils.logEvent(activity.context, "BannerAdFailedToLoadGoogle");
    }

    @Override
    public void onAdImpression() {
        AppUtils.logEvent(activity.context, "BannerAdImpressionLoggedGoogle");
    }
}
