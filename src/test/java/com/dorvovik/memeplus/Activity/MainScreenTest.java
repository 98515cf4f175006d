/*
 * Checks MainActivity's behaviour around the template grid: the toolbar that slides back on an
 * upward scroll and then hides, the exit dialog on back, the dialogs after a denied storage
 * permission, and the lost-network callback. Each test starts the app fresh through TestApp.start,
 * drives it with clicks, drags and looper time, and reads the activity's fields directly. hidden
 * gives the offset the toolbar rests at off screen, and scrollUp gives the scroll that brings it
 * back.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import app.dialog.ExitConfirmDialog;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The toolbar, the exit dialog, the storage permission dialogs and the network watch. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The toolbar's height plus 100 pixels, upward: a 56-pixel toolbar rests at −156.
     */
    private static float hidden(MainActivity main) {
        return -(main.toolbar.getHeight() + 100);
    }

    /** Scrolls the grid down, then back up. */
    private static void scrollUp(MainActivity main) {
        View grid = main.findViewById(R.id.rvTemplate);
        // A drag of −60 then one of +30; the later movement is the upward scroll, and the earlier
        // one gives the grid room to scroll back.
        TestApp.drag(grid, -60);
        TestApp.drag(grid, 30);
    }

    @Test
    public void toolbarSlidesInAndBackAsksToExit() {
        MainActivity main = TestApp.start();
        // By 3.5 s after start the toolbar has finished hiding.
        TestApp.settle(3500);
        assertEquals(hidden(main), main.toolbar.getTranslationY(), 0);
        scrollUp(main);
        TestApp.settle(200);
        // 200 ms after the upward scroll the toolbar is fully shown.
        assertEquals(0, main.toolbar.getTranslationY(), 0);
        TestApp.settle(3500);
        assertEquals(hidden(main), main.toolbar.getTranslationY(), 0);

        main.onBackPressed();
        ExitConfirmDialog dialog = (ExitConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.type);
        // Cancel closes the dialog and leaves the activity running; a second back press then
        // confirms.
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((ExitConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertTrue(main.isFinishing());
    }

    /** While the toolbar shows, scrolls start nothing new; without auto-hide it stays and the flag clears. */
    @Test
    public void toolbarFlag() {
        MainActivity main = TestApp.start();
        // Right after start the toolbar is already animating.
        assertTrue(main.isToolbarAnimating);
        Object showing = main.showToolbarAnimator;
        scrollUp(main);
        // A scroll while the toolbar shows must not replace the running animator.
        assertSame(showing, main.showToolbarAnimator);
        TestApp.settle(3500);
        assertFalse(main.isToolbarAnimating);
        // With auto-hide off, a scroll builds a new animator, and once it ends the toolbar stays
        // at 0 with the flag cleared.
        main.autoHideToolbar = false;
        scrollUp(main);
        assertNotSame(showing, main.showToolbarAnimator);
        TestApp.settle(3500);
        assertFalse(main.isToolbarAnimating);
        assertEquals(0, main.toolbar.getTranslationY(), 0);
    }

    /** A denial asks again while the system allows it, else the dialog opens the app's settings. */
    @Test
    public void deniedStoragePermission() {
        MainActivity main = TestApp.start();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        String permission = request.requestedPermissions[0];
        // The first permission asked for at start must be READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, permission);
        // When a rationale should be shown, the dialog's positive button asks again; a new request
        // object proves a second call for the same permission.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle(100);
        assertNotSame(request, shadow.getLastRequestedPermission());
        assertEquals(permission, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // When no rationale should be shown, the positive button instead opens the app's details
        // page in Settings, addressed by a package: URI, and the dialog closes.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle(100);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    /** The system reports a lost network on its own thread: a toast, and the main screen and the editor close. */
    @Test
    public void losingTheNetworkClosesEveryActivity() throws InterruptedException {
        MainActivity main = TestApp.start();
        EditActivity edit = TestApp.openTemplate(main, 0);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each registered callback gets onLost with a null network from its own thread, joined
        // before the next; the toast and finishing are checked only after the main looper has run.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            Thread system = new Thread(() -> callback.onLost(null));
            system.start();
            system.join();
        }
        TestApp.settle(100);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Both the main screen and the editor opened from it must be finishing.
        assertTrue(main.isFinishing());
        assertTrue(edit.isFinishing());
    }
}
