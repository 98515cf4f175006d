// Stand-in for Room's RoomDatabase (with its Builder and Callback).
package b.v;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public abstract class o {
    public volatile b.x.a.b_2 a_6;
    /** Callbacks added through the builder; none are, so it stays null. */
    public List<b_2> g;
    private b.x.a.c_2 helper;

    public abstract m d();

    public abstract b.x.a.c_2 e(g_2 configuration);

    public abstract Map<Class<?>, List<Class<?>>> g();

    /** Sets up change tracking on open; nothing in this app observes table changes. */
    public void k(b.x.a.b_2 db) {
    }

    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        b();
        helper.getWritableDatabase().beginTransaction();
    }

    public void p() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public void f() {
        helper.getWritableDatabase().endTransaction();
    }

    public Cursor query(q query) {
        b();
        return helper.getWritableDatabase().query(query.sql, query.args);
    }

    public b.x.a.f_2 compileStatement(String sql) {
        b();
        return helper.getWritableDatabase().compileStatement(sql);
    }

    public abstract static class b_2 {
    }

    public static class a_2<T extends o> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Creates the generated <klass>_Impl and its open helper; the file opens on first use. */
        public T b() {
            o db;
            try {
                db = (o) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName(), e);
            }
            db.helper = db.e(new g_2(b.x.a.c_2::new, context, name));
            return klass.cast(db);
        }
    }
}
