package app.editor.listeners;

import app.ui.AppUtils;

import c.f.b.c.a.c_2;
import c.f.b.c.a.l_2;

import com.dorvovik.memeplus.Activity.EditActivity;

/**
 * Each overridden callback logs one fixed analytics event and leaves the UI unchanged.
 */
public class EditBannerAdListener extends c_2 {

    private final EditActivity activity;

    public EditBannerAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void F() {
        // Code to be executed when the user clicks on an ad.
        AppUtils.logEvent(activity.context, "BannerAdClickedGoogle");
    }

    /**
     * adError is not inspected, so every failure logs the same event name.
     */
    @Override
    public void c(l_2 adError) {
        // Code to be executed when an ad request fails.
        AppUtils.logEvent(activity.context, "BannerAdFailedToLoadGoogle");
    }

    @Override
    public void d() {
        // Code to be executed when an impression is recorded
        // for an ad.
        AppUtils.logEvent(activity.context, "BannerAdImpressionLoggedGoogle");
    }
}
