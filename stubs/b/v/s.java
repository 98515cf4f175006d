// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused while nobody else holds it.
package b.v;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class s<T> {
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final o database;
    public volatile b.x.a.f_2 c;

    public s(o database) {
        this.database = database;
    }

    public abstract String c();

    public abstract void e(b.x.a.f_2 stmt, T value);

    public b.x.a.f_2 a() {
        database.b();
        if (!a.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (c == null) {
            c = database.compileStatement(c());
        }
        return c;
    }

    public void d(b.x.a.f_2 stmt) {
        if (stmt == c) {
            a.set(false);
        }
    }
}
