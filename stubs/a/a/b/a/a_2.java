// Stand-in for Room's static helpers (Room.databaseBuilder, DBUtil, CursorUtil) as the app names them.
package a.a.b.a;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static <T extends b.v.o> b.v.o.a_2<T> u(Context context, Class<T> klass, String name) {
        return new b.v.o.a_2<>(context, klass, name);
    }

    public static Cursor a0(b.v.o db, b.v.q query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query);
    }

    public static int A(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** Drops the FTS content sync triggers Room leaves after a migration. */
    public static void w(b.x.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (c.moveToNext()) {
                if (c.getString(0).startsWith("room_fts_content_sync_")) triggers.add(c.getString(0));
            }
        }
        for (String trigger : triggers) {
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
