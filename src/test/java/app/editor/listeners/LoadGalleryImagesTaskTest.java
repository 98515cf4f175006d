/*
 * Checks which MediaStore images the my memes grid shows and in what order. Rows are inserted
 * straight into the content resolver, then onResume is called to reload, and the Uris bound to the
 * grid's child views are read back. A second round deletes and adds rows to show that a reload
 * follows the gallery's changes.
 */
package app.editor.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.memes.templates.ImageClickListener;

import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My memes lists png and jpeg images under Pictures/<app name>, newest first; a refresh follows the gallery. */
@RunWith(RobolectricTestRunner.class)
public class LoadGalleryImagesTaskTest {
    private MainActivity main;

    /**
     * Inserts one image row; the time is used both as the date modified and in the display name,
     * which keeps names unique within a test.
     */
    private Uri add(String folder, String mime, long time) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "m" + time);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        return main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The Uris the list's views are bound to, top to bottom, after the screen returns. */
    private List<Uri> shown() {
        main.onResume();
        TestApp.settle(200);
        RecyclerView memes = main.findViewById(R.id.rvMemes);
        List<Uri> uris = new ArrayList<>();
        // Reads each child's Uri from its click listener, so the check covers what the views are
        // bound to, not only the adapter list.
        for (int i = 0; i < memes.getChildCount(); i++)
            uris.add(((ImageClickListener) shadowOf(memes.getChildAt(i)).getOnClickListener()).imageUri);
        // Equal only when every item has a view, so the lists here must stay small enough to fit
        // on screen.
        assertEquals(main.galleryAdapter.items, uris);
        return uris;
    }

    @Test
    public void listsOnlyTheAppFolderPngAndJpegNewestFirst() {
        main = TestApp.start();
        // The trailing slash on the second folder still matches, while the other folder and the
        // gif are left out; dates 300 and 100 put newer before older.
        Uri older = add("Pictures/MemePlus", "image/png", 100);
        Uri newer = add("Pictures/MemePlus/", "image/jpeg", 300);
        add("Pictures/Other", "image/png", 400);
        add("Pictures/MemePlus", "image/gif", 500);
        assertEquals(Arrays.asList(newer, older), shown());

        main.getContentResolver().delete(older, null, null);
        // "image/jpg" is accepted as well; after the delete the expected order is by date, 600,
        // 300, then 200.
        Uri middle = add("Pictures/MemePlus", "image/jpg", 200);
        Uri newest = add("Pictures/MemePlus", "image/png", 600);
        assertEquals(Arrays.asList(newest, newer, middle), shown());
    }
}
