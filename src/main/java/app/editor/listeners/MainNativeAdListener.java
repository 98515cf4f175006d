/*
 * Handles callbacks for the native banner ad shown in a main-screen dialog. Errors, clicks and
 * impressions are only logged as analytics events. A successful load inflates the native_banner
 * layout into the dialog's container, stores it in activity.nativeAdView and binds the ad's texts
 * and views to it.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.R;

import java.util.ArrayList;

public class MainNativeAdListener implements NativeAdListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public MainNativeAdListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppUtils.logEvent(activity.context, "NativeAdFailedToLoadFB");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
        // Loads for any ad other than the one the activity currently holds in nativeBannerAd are
        // ignored; the comparison is by identity.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        NativeAdLayout adContainer = (NativeAdLayout) dialog.findViewById(R.id.native_banner_ad_container);
        // Drops any earlier view registration of this ad before the new layout is bound.
        nativeBannerAd.unregisterView();
        // Inflated with attachToRoot false, so the LinearLayout itself is returned and then added
        // to the container by hand.
        activity.nativeAdView = (LinearLayout) LayoutInflater.from(activity.context).inflate(R.layout.native_banner, adContainer, false);
        adContainer.addView(activity.nativeAdView);

        RelativeLayout adChoicesContainer = (RelativeLayout) activity.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.context, nativeBannerAd, adContainer);
        // Clears whatever the inflated layout holds in the choices container before the
        // AdOptionsView is added at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView titleView = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_title);
        TextView socialContextView = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabelView = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView iconView = (MediaView) activity.nativeAdView.findViewById(R.id.native_icon_view);
        Button callToActionButton = (Button) activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        callToActionButton.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        callToActionButton.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        socialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // The title and call-to-action button become the clickable views; the icon MediaView is
        // passed separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(activity.nativeAdView, iconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppUtils.logEvent(activity.context, "NativeAdClickedFB");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppUtils.logEvent(activity.context, "NativeAdImpressionLoggedFB");
    }
}
