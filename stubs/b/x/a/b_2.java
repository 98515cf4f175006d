// Stand-in for SupportSQLiteDatabase, over the framework SQLiteDatabase.
package b.x.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    private final SQLiteDatabase db;

    public b_2(SQLiteDatabase db) {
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

    public f_2 compileStatement(String sql) {
        return new f_2(db.compileStatement(sql));
    }

    /** Runs a query with its values bound as typed parameters (null, Long or String). */
    public Cursor query(String sql, Object... args) {
        return db.rawQueryWithFactory((d, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) query.bindNull(i + 1);
                else if (args[i] instanceof Long) query.bindLong(i + 1, (Long) args[i]);
                else query.bindString(i + 1, (String) args[i]);
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }
}
