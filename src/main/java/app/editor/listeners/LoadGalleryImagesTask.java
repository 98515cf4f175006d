/*
 * Queries MediaStore off the main thread for images whose path column contains the app name string
 * and whose MIME type mentions png, jpg or jpeg. It returns their content URIs with the newest
 * modified first.
 */
package app.editor.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.R;

import java.util.ArrayList;

public class LoadGalleryImagesTask extends AsyncTask<Void, Void, ArrayList<Uri>> {

    private final MainActivity activity;

    public LoadGalleryImagesTask(MainActivity activity) {
        this.activity = activity;
    }

    public ArrayList<Uri> doInBackground(final Void... params) {
        ArrayList<Uri> uris = new ArrayList<Uri>();

        // On Android 10 (Q) and later the match runs against RELATIVE_PATH; before that it runs
        // against the DATA column, which holds the file path.
        String MEDIA_DATA = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.Images.Media.DATA);

        final String[] projection = {MediaStore.Images.Media._ID, MEDIA_DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        String selection = MEDIA_DATA + " like ? and (" + MediaStore.Images.Media.MIME_TYPE + " like ? or "
                + MediaStore.Images.Media.MIME_TYPE + " like ? or " + MediaStore.Images.Media.MIME_TYPE + " like ?)";
        // These values are bound to the ? placeholders, and each is wrapped in % so LIKE matches
        // it anywhere; for example %png% matches image/png.
        String[] selectionArgs = {"%" + activity.context.getString(R.string.app_name) + "%", "%png%", "%jpg%", "%jpeg%"};

        final Cursor imagecursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (imagecursor != null) {
            imagecursor.moveToFirst();

            // moveToNext past the last row sets the position to the count, which ends the loop.
            while (imagecursor.getPosition() < imagecursor.getCount()) {
                int id = imagecursor.getInt(imagecursor.getColumnIndex(MediaStore.Images.Media._ID));
                // Each URI is the row id appended to the external images content URI.
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + "");

                if (contentUri != null && contentUri.getPath() != null)
                    uris.add(contentUri);

                imagecursor.moveToNext();
            }
            imagecursor.close();
        }
        return uris;
    }
}
