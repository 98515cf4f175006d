// Stand-in for SupportSQLiteDatabase, over the framework SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    private final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(db.compileStatement(sql));
    }

    /** Runs a query with its values bound as typed parameters (null, Long or String). */
    public Cursor query(String sql, Object... args) {
        return db.rawQueryWithFactory((d, driver, table, query) -> {
            // Binds only null, Long or String, so any other type fails the String cast, whereas
            // the AndroidX query also binds Integer, Double and byte[].
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) query.bindNull(i + 1);
                else if (args[i] instanceof Long) query.bindLong(i + 1, (Long) args[i]);
                else query.bindString(i + 1, (String) args[i]);
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }
}
