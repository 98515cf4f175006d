// Stand-in for Room's RoomOpenHelper: creates the schema through the delegate, checks identity and schema on open.
package b.v;

import android.database.Cursor;

public class p extends b.x.a.c_2.a_2 {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public p(g_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(b.x.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(b.x.a.b_2 db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    /** Checks the stored identity hash, then validates the schema (PRAGMA table_info) before handing the database to the delegate. */
    @Override
    public void onOpen(b.x.a.b_2 db) {
        boolean hasMaster = first(db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", "room_master_table") != null;
        String hash = hasMaster ? first(db, "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1") : null;
        if (hasMaster && !identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number.");
        }
        b_2 result = delegate.g(db);
        if (!result.valid) {
            throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.message);
        }
        if (!hasMaster) {
            delegate.f(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", identityHash);
        }
        delegate.d(db);
    }

    private static String first(b.x.a.b_2 db, String sql, Object... args) {
        try (Cursor cursor = db.query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public abstract static class a_2 {
        final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(b.x.a.b_2 db);

        public abstract void b(b.x.a.b_2 db);

        public abstract void c(b.x.a.b_2 db);

        public abstract void d(b.x.a.b_2 db);

        public abstract void e(b.x.a.b_2 db);

        public abstract void f(b.x.a.b_2 db);

        public abstract b_2 g(b.x.a.b_2 db);
    }

    public static class b_2 {
        final boolean valid;
        final String message;

        public b_2(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
