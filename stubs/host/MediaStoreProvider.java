// Stand-in for the system MediaStore images provider (authority "media"), a host part Robolectric lacks.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Rows in SQLite, files under the external storage directory; content://media/external/images/media[/id]. */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = getContext().openOrCreateDatabase("media.db", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT, date_modified INTEGER, _size INTEGER DEFAULT 0)");
        return true;
    }

    /** The file goes to <external storage>/<relative_path><display name> unless _data names it; it replaces an older row of that file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String folder = values.getAsString("relative_path");
        if (folder != null && !folder.endsWith("/")) row.put("relative_path", folder += "/");
        // A relative_path outside the allowed top-level folders is stored as given here, whereas
        // the device provider rejects it for images with IllegalArgumentException.
        if (!row.containsKey("_data"))
            row.put("_data", new File(Environment.getExternalStoragePublicDirectory(""), folder + values.getAsString("_display_name")).getPath());
        if (!row.containsKey("date_modified")) row.put("date_modified", System.currentTimeMillis() / 1000);
        db.delete("images", "_data = ?", new String[]{row.getAsString("_data")}); // a file has one row, as on the device
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        if (id != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[]{id});
        }
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    /** Removes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        try (Cursor rows = query(uri, new String[]{"_id", "_data"}, selection, args, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(1)).delete();
                count += db.delete("images", "_id = ?", new String[]{rows.getString(0)});
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // On the collection URI this gives the first row's MIME type, or null with no rows,
        // whereas the device provider answers with the directory type
        // vnd.android.cursor.dir/image.
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** Opens the row's file; on close its size and time are stored, as the media scanner does. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file;
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            file = new File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()), e -> {
                ContentValues values = new ContentValues();
                values.put("_size", file.length());
                values.put("date_modified", file.lastModified() / 1000);
                db.update("images", values, "_id = ?", new String[]{uri.getLastPathSegment()});
            });
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Every update throws here, unlike the device provider, which updates the matching rows.
        throw new UnsupportedOperationException("not used by the app");
    }
}
