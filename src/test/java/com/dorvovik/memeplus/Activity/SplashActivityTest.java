/*
 * Runs SplashActivity and checks what it copies from the Firestore document Control/meme_generator
 * into the GC and Constant preferences, and whether it then opens MainActivity. runSplash builds
 * and sets up the activity, then runs two seconds of main-looper time so the read and what follows
 * complete. Tests that change the static FirebaseFirestore.store put it back in finally blocks, so
 * the seeded document is there for the other tests.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

/** The splash reads Control/meme_generator, stores it, and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Activity runSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by two seconds and runs everything due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void storesTheControlDocumentAndOpensMain() {
        Activity splash = runSplash();
        SharedPreferences gc = app.getSharedPreferences("GC", Context.MODE_PRIVATE);
        SharedPreferences constant = app.getSharedPreferences("Constant", Context.MODE_PRIVATE);
        // With adprovider 0 the Google keys are stored and fb_native is not.
        assertEquals(1L, gc.getLong("stversion", -1));
        assertEquals(0L, gc.getLong("adprovider", -1));
        assertEquals("test-google-banner", gc.getString("google_banner", null));
        assertNull(gc.getString("fb_native", null));
        assertEquals(5, constant.getInt("deltaAd", -1));
        assertEquals("contact@example.com", constant.getString("contact_email", null));
        // The splash starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void facebookProviderStoresItsOwnKeys() {
        Map<String, Object> doc = FirebaseFirestore.store.get("Control").get("meme_generator");
        // put returns the previous value, which the finally block puts back.
        Object old = doc.put("adprovider", 1L);
        doc.put("fb_native", "fb-native-id");
        try {
            runSplash();
        } finally {
            doc.put("adprovider", old);
            doc.remove("fb_native");
        }
        SharedPreferences gc = app.getSharedPreferences("GC", Context.MODE_PRIVATE);
        assertEquals(1L, gc.getLong("adprovider", -1));
        assertEquals("fb-native-id", gc.getString("fb_native", null));
        // With adprovider 1 the other provider's key is stored and the Google banner is not.
        assertNull(gc.getString("google_banner", null));
    }

    @Test
    public void missingDocumentStoresNothingButOpensMain() {
        // remove returns the collection's map, which the finally block puts back.
        Map<String, Map<String, Object>> control = FirebaseFirestore.store.remove("Control");
        Activity splash;
        try {
            splash = runSplash();
        } finally {
            FirebaseFirestore.store.put("Control", control);
        }
        // Nothing was written, yet MainActivity still opens.
        assertFalse(app.getSharedPreferences("GC", Context.MODE_PRIVATE).contains("stversion"));
        assertFalse(app.getSharedPreferences("Constant", Context.MODE_PRIVATE).contains("deltaAd"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsToastAndFinishesWithoutMain() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = runSplash();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet: "));
        assertTrue(splash.isFinishing());
        // No activity was started at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
