package com.dorvovik.memeplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.data.StickerViewModel;
import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.SplashActivity;
import com.dorvovik.memeplus.Database.RoomDB;

import host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** A finger put on view, moved by dy px (negative: up) and lifted, as a user scrolls a list. */
    public static void drag(View view, int dy) {
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + dy}, {MotionEvent.ACTION_UP, y + dy}})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x, e[1], 0));
        settle(100);
    }

    /** One touch event with a finger at each (x, y) pair in view's coordinates, as the system hands it to view. */
    public static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger put on view at the first point of xy (x, y pairs), moved through the rest and lifted. */
    public static void stroke(View view, float... xy) {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** The launcher activity, followed to the screen it opens (MainActivity) in a new process; the media provider set up first. */
    public static <T extends Activity> T start() {
        AppUtils.mainStickersSynced = AppUtils.otherStickersSynced = false;
        RoomDB.instance = null; // a fresh database in this test's data directory
        StickerViewModel.instance = new StickerViewModel(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        return follow(splash);
    }
}
