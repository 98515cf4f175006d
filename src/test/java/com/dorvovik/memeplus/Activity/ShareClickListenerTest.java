/*
 * Follows the editor's done button to the share sheet. done starts the app fresh, opens the first
 * template, adds a text, presses done and returns the latest dialog; press clicks a sheet button
 * and returns the next activity the editor started. The tests check the saved image in MediaStore
 * and on disk, the intents the buttons start, dismissing and cancelling the sheet, and a save that
 * cannot be written.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Done saves the canvas as <imageName>.png under Pictures/MemePlus and opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareClickListenerTest {
    private MainActivity main;
    private EditActivity edit;

    /** From the app's start: the first template opened, a text added, done pressed. */
    private Dialog done() {
        main = TestApp.start();
        edit = TestApp.openTemplate(main, 0);
        EditorTextTest.addText(edit, "Hello", 0);
        edit.doneButton.performClick();
        TestApp.settle(500);
        return ShadowDialog.getLatestDialog();
    }

    private Intent press(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        TestApp.settle(300);
        // Null if the click started nothing.
        return shadowOf(edit).getNextStartedActivity();
    }

    @Test
    public void doneSavesTheMemeSharesItAndMyMemesListsIt() {
        Dialog sheet = done();
        assertTrue(sheet.isShowing());
        // Pressing done clears the text selection, −1 meaning none is selected.
        assertEquals(-1, EditActivity.selectedTextId);
        Uri uri;
        File file;
        // Finds the saved image by display name; the columns read back give its id for the content
        // URI, its file path and its relative path.
        try (Cursor row = edit.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "relative_path"},
                "_display_name = ?", new String[]{edit.imageName + ".png"}, null)) {
            assertTrue(row.moveToFirst());
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getString(0));
            file = new File(row.getString(1));
            assertEquals("Pictures/MemePlus/", row.getString(2));
        }
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The file holds the canvas at its full size.
        assertEquals(EditActivity.canvasLayout.getWidth(), saved.getWidth());
        assertEquals(EditActivity.canvasLayout.getHeight(), saved.getHeight());
        // The size is shown in whole KB by integer division: a 5,000-byte file shows as 4 KB.
        assertEquals(edit.imageName + ".png (" + file.length() / 1024 + " KB)", ((TextView) sheet.findViewById(R.id.tvInfo)).getText().toString());

        // The first target app is registered as installed, so its button sends the image straight
        // to that package; the second is not, so its button opens a store page instead.
        shadowOf(edit.getPackageManager()).addPackage("com.instagram.android");
        Intent send = press(sheet, R.id.ivInsta);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=com.snapchat.android", press(sheet, R.id.ivSnapChat).getDataString());
        Intent chooser = press(sheet, R.id.tvShare);
        // The share button wraps the send intent in a chooser, and the inner intent carries the
        // same URI.
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Resuming the main screen reloads its gallery, whose first item must be the new image.
        main.onResume();
        TestApp.settle(200);
        assertEquals(uri, main.galleryAdapter.items.get(0));
    }

    @Test
    public void theDoneButtonWaitsForTheSheetAndCancelFinishesTheEditor() {
        Dialog sheet = done();
        // Done stays disabled while the sheet is up.
        assertFalse(edit.doneButton.isEnabled());
        View decor = sheet.getWindow().getDecorView();
        // A swipe down from y 10 to 400 on the sheet's window dismisses it, re-enables done and
        // leaves the editor open.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
        TestApp.settle(100);
        assertFalse(sheet.isShowing());
        assertTrue(edit.doneButton.isEnabled());
        assertFalse(edit.isFinishing());

        edit.doneButton.performClick();
        TestApp.settle(500);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvCancel).performClick();
        TestApp.settle(300);
        assertFalse(sheet.isShowing());
        // Cancel closes the sheet and finishes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aFailedSaveShowsAToastAndNoSheet() throws Exception {
        // A file where the app's folder should be: the image cannot be written.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Pictures must exist before a plain file can be created inside it.
        pictures.mkdirs();
        assertTrue(new File(pictures, "MemePlus").createNewFile());
        Dialog sheet = done();
        assertEquals("Failed to save image", ShadowToast.getTextOfLatestToast());
        // The save failed before any sheet appeared, so the latest dialog is either absent or not
        // showing.
        assertTrue(sheet == null || !sheet.isShowing());
        assertTrue(edit.doneButton.isEnabled());
    }
}
