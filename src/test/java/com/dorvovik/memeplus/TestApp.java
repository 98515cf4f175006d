package com.dorvovik.memeplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovik.memeplus.Activity.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helper: starts the app from its launcher activity and follows the screens it opens. */
public final class TestApp {
    private TestApp() {}

    /** Runs the main looper and gives work on other threads time to finish, for about ms. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Builds and shows the activity that from started last, as the system would. */
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, next).setup().get();
            settle(1000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the template at position in the main grid once and follows it into the editor. */
    public static <T extends Activity> T openTemplate(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rvTemplate);
        grid.getChildAt(position).performClick();
        settle(500);
        return follow(main);
    }

    /** The launcher activity, followed to the screen it opens (MainActivity). */
    public static <T extends Activity> T start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        return follow(splash);
    }
}
