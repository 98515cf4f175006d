package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Interstitials by the server's provider, banners, native ads in the grid and the Facebook native banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Map<String, Object> control = FirebaseFirestore.store.get("Control").get("meme_generator");
    private final Map<String, Object> saved = new HashMap<>(control);

    @After
    public void restore() {
        control.clear();
        control.putAll(saved);
        AppUtils.googleInterstitialAd = null;
        AppUtils.facebookInterstitialAd = null;
    }

    /** The analytics events logged so far, as "name activity". */
    private static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .map(l -> l.msg.replaceAll("event (\\S+) .*Activity=[\\w.]*\\.(\\w+).*", "$1 $2")).collect(Collectors.toList());
    }

    private static View child(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(R.id.native_banner_ad_container)).getChildAt(0);
    }

    @Test
    public void adsRunFromTheStart() {
        MainActivity main = TestApp.start();
        assertTrue(((ViewGroup) main.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        assertTrue(events().contains("BannerAdImpressionLoggedGoogle MainActivity"));
        // a native ad after the first deltaAd (5) templates, filled in at once on the idle grid
        RecyclerView grid = main.findViewById(R.id.rvTemplate);
        View ad = grid.getChildAt(5);
        assertEquals(View.GONE, ad.findViewById(R.id.progress_circular).getVisibility());
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.primary)).getText().toString());
        // the Facebook native banner in the exit dialog
        main.onBackPressed();
        TestApp.settle(300);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Advertiser", ((TextView) child(exit).findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(events().contains("NativeAdImpressionLoggedFB MainActivity"));
        exit.dismiss();
        // the editor: Google banner, Facebook native banner, and the interstitial before the share dialog
        EditActivity edit = TestApp.openTemplate(main, 0);
        assertTrue(((ViewGroup) edit.findViewById(R.id.flBanner)).getChildAt(0) instanceof AdView);
        assertNotNull(((ViewGroup) edit.findViewById(R.id.native_banner_ad_container)).getChildAt(0).findViewById(R.id.native_ad_title));
        edit.doneButton.performClick();
        TestApp.settle(500);
        List<String> events = events();
        assertTrue(events.containsAll(List.of("BannerAdImpressionLoggedGoogle EditActivity", "NativeAdImpressionLoggedFB EditActivity")));
        int interstitial = events.indexOf("InterstitialAdImpressionLoggedGoogle EditActivity");
        assertTrue(interstitial >= 0 && interstitial < events.indexOf("DoneClicked EditActivity"));
    }

    /** 0 shows the Google interstitial, 1 the Facebook one, any other none; the caller's action runs once each time. */
    @Test
    public void interstitialFollowsTheServerProvider() {
        for (long provider = 0; provider < 3; provider++) {
            control.put("adprovider", provider);
            MainActivity main = TestApp.start();
            ShadowLog.clear();
            int[] runs = {0};
            Object cached = AppUtils.googleInterstitialAd;
            Dialog before = ShadowDialog.getLatestDialog();
            AppUtils.showInterstitialAd(main, () -> runs[0]++);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertEquals(provider == 1, progress != before && progress.isShowing());
            TestApp.settle(300);
            assertEquals(1, runs[0]);
            assertTrue(progress == before || !progress.isShowing());
            assertEquals(provider == 0, events().contains("InterstitialAdImpressionLoggedGoogle MainActivity"));
            assertEquals(provider == 1, events().contains("InterstitialAdDisplayedFB MainActivity"));
            if (provider != 0) continue;
            // the shown ad is replaced by the next one; when that load fails the action still runs only once
            assertNotSame(cached, AppUtils.googleInterstitialAd);
            assertNotNull(AppUtils.googleInterstitialAd);
            main.getSharedPreferences("GC", Context.MODE_PRIVATE).edit().putString("google_interstitial", "").commit();
            AppUtils.showInterstitialAd(main, () -> runs[0]++);
            TestApp.settle(300);
            assertEquals(2, runs[0]);
            assertNull(AppUtils.googleInterstitialAd);
        }
    }

    @Test
    public void nativeAdsFillEveryDeltaAdSlot() {
        control.put("delta_ad", 3L);
        MainActivity main = TestApp.start();
        RecyclerView grid = main.findViewById(R.id.rvTemplate);
        for (int p = 0; p < 20; p++)
            assertEquals("position " + p, p > 0 && p % 3 == 0, grid.getChildAt(p).findViewById(R.id.native_ad_view) != null);
    }

    /** A load reported for an earlier banner is ignored: only the dialog of the activity's current ad is filled. */
    @Test
    public void nativeBannerFillsOnlyTheDialogOfItsOwnAd() {
        MainActivity main = TestApp.start();
        main.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        TestApp.settle(300);
        assertNull(child(first));
        assertNotNull(child(ShadowDialog.getLatestDialog()));
    }
}
