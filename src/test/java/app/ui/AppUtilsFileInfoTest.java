/*
 * Registers MediaStoreProvider under the "media" authority, then inserts image rows with a display
 * name and size and checks AppUtils.getFileInfo on them. Mode 0 gives the size text, mode 1 gives
 * the name, and a Uri with no row gives an empty string.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share sheet's "<name> (<size>)": getFileInfo reads the gallery row; sizes truncate to bytes, KB or MB. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsFileInfoTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Uri row(long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "meme.png");
        values.put(MediaStore.MediaColumns.SIZE, size);
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void sizeTextAndName() {
        // The provider must be registered before row inserts anything.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        assertEquals("1023 bytes", AppUtils.getFileInfo(app, row(1023), 0));
        // 2047 / 1024 = 1.99, shown as 1 KB, and 1048575 bytes gives 1023 KB; 2000000 / 1048576 ≈
        // 1.9, shown as 1 MB.
        assertEquals("1 KB", AppUtils.getFileInfo(app, row(2047), 0));
        assertEquals("1023 KB", AppUtils.getFileInfo(app, row(1024 * 1024 - 1), 0));
        assertEquals("1 MB", AppUtils.getFileInfo(app, row(2_000_000), 0));
        assertEquals("meme.png", AppUtils.getFileInfo(app, row(5), 1));
        // No row was inserted with id 99.
        assertEquals("", AppUtils.getFileInfo(app, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99"), 0));
    }
}
