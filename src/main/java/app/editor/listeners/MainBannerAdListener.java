package app.editor.listeners;

import app.ui.AppUtils;

import c.f.b.c.a.c_2;
import c.f.b.c.a.l_2;

import com.dorvovik.memeplus.Activity.MainActivity;

/**
 * Each overridden callback logs one fixed analytics event and leaves the UI unchanged.
 */
public class MainBannerAdListener extends c_2 {

    private final MainActivity activity;

    public MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void F() {
        AppUtils.logEvent(activity.context, "BannerAdClickedGoogle");
    }

    @Override
    public void c(l_2 adError) {
        // adError is not inspected, so every failure logs the same event name.
        AppUtils.logEvent(activity.context, "BannerAdFailedToLoadGoogle");
    }

    @Override
    public void d() {
        AppUtils.logEvent(activity.context, "BannerAdImpressionLoggedGoogle");
    }
}
