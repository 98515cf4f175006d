package app.editor.listeners;

import app.ui.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.dorvovik.memeplus.Activity.EditActivity;

/**
 * Each overridden callback logs one fixed analytics event and leaves the UI unchanged.
 */
public class EditBannerAdListener extends AdListener {

    private final EditActivity activity;

    public EditBannerAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        AppUtils.logEvent(activity.context, "BannerAdClickedGoogle");
    }

    /**
     * adError is not inspected, so every failure logs the same event name.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        AppUtils.logEvent(activity.context, "BannerAdFailedToLoadGoogle");
    }

    @Override
    public void onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
        AppUtils.logEvent(activity.context, "BannerAdImpressionLoggedGoogle");
    }
}
