// Stand-in for SupportSQLiteOpenHelper (with its Callback, Configuration and Factory), over the framework SQLiteOpenHelper.
package b.x.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {
    private final SQLiteOpenHelper helper;

    public c_2(b_2 config) {
        a_2 callback = config.callback;
        helper = new SQLiteOpenHelper(config.context, config.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new b.x.a.b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new b.x.a.b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new b.x.a.b_2(db));
            }
        };
    }

    public b.x.a.b_2 getWritableDatabase() {
        return new b.x.a.b_2(helper.getWritableDatabase());
    }

    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(b.x.a.b_2 db);

        public abstract void onUpgrade(b.x.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(b.x.a.b_2 db);
    }

    public static class b_2 {
        final Context context;
        final String name;
        final a_2 callback;

        public b_2(Context context, String name, a_2 callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    public interface c {
        c_2 a(b_2 configuration);
    }
}
