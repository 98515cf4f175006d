// Stand-in for SupportSQLiteStatement, over the framework SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * Lacks execute, bindDouble and bindBlob, which the AndroidX interface has.
 */
public class SupportSQLiteStatement {
    private final SQLiteStatement stmt;

    SupportSQLiteStatement(SQLiteStatement stmt) {
        this.stmt = stmt;
    }

    public void bindNull(int index) {
        stmt.bindNull(index);
    }

    public void bindString(int index, String value) {
        stmt.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        stmt.bindLong(index, value);
    }

    public long executeInsert() {
        return stmt.executeInsert();
    }

    public int executeUpdateDelete() {
        return stmt.executeUpdateDelete();
    }
}
