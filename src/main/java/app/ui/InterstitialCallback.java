package app.ui;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both dismissal and failure notify the listener, clear the shared ad and request a new one, so
 * the caller continues whether or not the ad was shown.
 */
public final class InterstitialCallback extends FullScreenContentCallback {

    public final Context context;


    public final AppUtils.AdCloseListener ad;


    public InterstitialCallback(AppUtils.AdCloseListener listener, Context context) {
        this.ad = listener;
        this.context = context;
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ad.onDismissed();
        AppUtils.googleInterstitialAd = null;
        AppUtils.loadGoogleInterstitial(context);
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.


        ad.onDismissed();

        // Clear the ad reference and load a new one.
        AppUtils.googleInterstitialAd = null;


        AppUtils.loadGoogleInterstitial(context);

    }


    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        AppUtils.logEvent(context, "InterstitialAdImpressionLoggedGoogle");
    }


    @Override
    public void onAdShowedFullScreenContent() {
    }
}
