/*
 * Robolectric tests for the main screen's list of saved memes, covering its share sheet, deletion
 * and rebinding. startWithTwoMemes must run first in each test: it sets main and memes, saves two
 * bitmaps through AppUtils and lets the refreshed list settle. tap opens a meme's sheet and
 * returns the latest dialog. press clicks a sheet control and pops the intent that control
 * started. path maps a gallery Uri back to its file on disk through the content resolver, so the
 * tests can check both the media row and the file.
 */
package app.memes.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExitConfirmDialog;
import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** My memes: the saved memes are listed on the main screen, shared from their sheet, deleted. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {
    /**
     * Shared by the helpers tap, press and path, which all assume startWithTwoMemes has already
     * set it.
     */
    private MainActivity main;
    private RecyclerView memes;

    /** From the app's start, two memes are saved and the main screen returns (onResume refreshes). */
    private void startWithTwoMemes() {
        main = TestApp.start();
        memes = main.findViewById(R.id.rvMemes);
        // An empty list before saving means the later count of two can only come from the two
        // saves below.
        assertEquals(0, memes.getChildCount());
        for (String name : new String[]{"first.png", "second.png"})
            AppUtils.saveBitmapToGallery(main, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), name);
        main.onResume();
        // Settling lets the refresh posted by onResume lay out both rows before any test counts
        // children or clicks them.
        TestApp.settle(300);
    }

    private Dialog tap(int position) {
        // The position is a child index of the RecyclerView; it matches the item index here
        // because both saved memes are laid out from the top.
        memes.getChildAt(position).performClick();
        TestApp.settle(300);
        // If the click opened no dialog, this returns whichever dialog was shown before, or null,
        // not the sheet.
        return ShadowDialog.getLatestDialog();
    }

    private Intent press(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        TestApp.settle(300);
        // Each call pops the oldest unconsumed started intent, so a press that starts nothing
        // returns null, and a press that starts two leaves one for the next call.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheMemesAndSharesOneToAnInstalledAppOrItsStorePage() {
        startWithTwoMemes();
        assertEquals(2, memes.getChildCount());
        // Item 0 belongs to child 0, the row tapped next, so its Uri is what every share intent
        // must carry.
        Uri uri = main.galleryAdapter.items.get(0);
        Dialog sheet = tap(0);
        assertTrue(sheet.isShowing());
        File file = new File(path(uri));
        // The size is whole kilobytes by integer division, so a 2047-byte file shows "(1 KB)".
        assertEquals(file.getName() + " (" + file.length() / 1024 + " KB)", ((TextView) sheet.findViewById(R.id.tvInfo)).getText().toString());

        // Registering the package makes that app look installed, so its button sends the image
        // straight to it.
        shadowOf(main.getPackageManager()).addPackage("com.whatsapp");
        Intent send = press(sheet, R.id.ivWhatsapp);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // No package is registered for this button's app, so the sheet opens that app's store page
        // with a VIEW intent instead of sharing.
        Intent store = press(sheet, R.id.ivReddit);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.reddit.frontpage", store.getDataString());

        Intent chooser = press(sheet, R.id.tvShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, so the stream Uri is read from the
        // inner intent.
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        sheet.findViewById(R.id.tvCancel).performClick();
        // No settle is needed because cancel dismisses the sheet at once.
        assertFalse(sheet.isShowing());
        sheet = tap(1);
        View decor = sheet.getWindow().getDecorView();
        // A press at y 10 followed by a release at y 400, at the same x, is a downward swipe
        // across the decor view, and it closes the second sheet.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aLongPressDeletesTheMemeOnlyWhenConfirmed() {
        startWithTwoMemes();
        Uri kept = main.galleryAdapter.items.get(0), gone = main.galleryAdapter.items.get(1);
        // The path is read now because after deletion the media row is gone and path returns null.
        String file = path(gone);
        memes.getChildAt(1).performLongClick();
        ExitConfirmDialog ask = (ExitConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete image?", ask.titleText.getText().toString());
        ask.cancelButton.performClick();
        assertFalse(ask.isShowing());
        // Cancelling removes nothing, so both rows are still listed.
        assertEquals(2, memes.getChildCount());

        // The first dialog was dismissed, so a new long press opens a fresh confirm dialog and the
        // latest dialog is read again.
        memes.getChildAt(1).performLongClick();
        ask = (ExitConfirmDialog) ShadowDialog.getLatestDialog();
        ask.confirmButton.performClick();
        // Settling lets the deletion, the toast and the list refresh finish before they are
        // checked.
        TestApp.settle(100);
        assertEquals("Image deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, memes.getChildCount());
        assertEquals(kept, main.galleryAdapter.items.get(0));
        // The media row and the file on disk are both gone, while the kept meme's file is still
        // there.
        assertNull(path(gone));
        assertFalse(new File(file).exists());
        assertTrue(new File(path(kept)).exists());
    }

    @Test
    public void aReorderedListShowsEachMemeAtItsNewPlace() {
        startWithTwoMemes();
        // A new list in reverse order, so setItems gets a list that is not the adapter's own
        // items.
        ArrayList<Uri> swapped = new ArrayList<>(List.of(main.galleryAdapter.items.get(1), main.galleryAdapter.items.get(0)));
        main.galleryAdapter.setItems(swapped);
        TestApp.settle(100);
        // Each row's click listener must carry the Uri now at its position, which shows the rows
        // were rebound after setItems rather than keeping their old listeners.
        for (int p = 0; p < 2; p++)
            assertEquals(swapped.get(p), ((ImageClickListener) shadowOf(memes.getChildAt(p)).getOnClickListener()).imageUri);
    }

    private String path(Uri uri) {
        try (Cursor row = main.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // With no row for the Uri, moveToFirst is false and null is returned;
            // try-with-resources closes the cursor on both paths.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
