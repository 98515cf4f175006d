// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused while nobody else holds it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's class is not generic and declares no bind; its entity adapters declare bind instead.
 */
public abstract class SharedSQLiteStatement<T> {
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final RoomDatabase database;
    public volatile SupportSQLiteStatement c;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement stmt, T value);

    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (c == null) {
            c = database.compileStatement(createQuery());
        }
        return c;
    }

    public void release(SupportSQLiteStatement stmt) {
        if (stmt == c) {
            a.set(false);
        }
    }
}
