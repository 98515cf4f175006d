// Stand-in for Room's RoomDatabase (with its Builder and Callback).
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    public volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks added through the builder; none are, so it stays null. */
    public List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper helper;

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    /** Sets up change tracking on open; nothing in this app observes table changes. */
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    /**
     * Throws on the main thread every time, whereas Room skips this check when
     * allowMainThreadQueries was called on its builder, which this builder does not offer.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        helper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        helper.getWritableDatabase().endTransaction();
    }

    public Cursor query(RoomSQLiteQuery query) {
        assertNotMainThread();
        return helper.getWritableDatabase().query(query.sql, query.args);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return helper.getWritableDatabase().compileStatement(sql);
    }

    public abstract static class Callback {
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Creates the generated <klass>_Impl and its open helper; the file opens on first use. */
        public T build() {
            RoomDatabase db;
            try {
                // The implementation name comes from getName(), so a nested database class is
                // looked up as Outer$Inner_Impl, where Room looks for Outer_Inner_Impl.
                db = (RoomDatabase) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            db.helper = db.createOpenHelper(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name));
            return klass.cast(db);
        }
    }
}
