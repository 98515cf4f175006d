// Stand-in for SupportSQLiteStatement, over the framework SQLiteStatement.
package b.x.a;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    private final SQLiteStatement stmt;

    f_2(SQLiteStatement stmt) {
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
