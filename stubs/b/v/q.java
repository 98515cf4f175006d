// Stand-in for Room's RoomSQLiteQuery: SQL with values kept for binding as parameters.
package b.v;

import java.util.Arrays;

public class q {
    final String sql;
    final Object[] args;

    private q(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static q r(String sql, int argCount) {
        return new q(sql, argCount);
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /** Releases the query: its bound values are dropped. */
    public void H() {
        Arrays.fill(args, null);
    }
}
