package com.dorvovik.memeplus.Database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.sticker.data.StickerTemplateDao;

import b.v.g_2;
import b.v.m;
import b.v.o;
import b.v.p;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomDB_Impl extends RoomDB {
    public volatile StickerTemplateDao stickerTemplateDao;

    @Override
    public m d() {
        return new m(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "StickerTemplate");
    }

    @Override
    public b.x.a.c_2 e(g_2 configuration) {
        p openHelper = new p(configuration, new p.a_2(1) {
            @Override
            public void a(b.x.a.b_2 db) {
                // Every column and constraint here must match the expected schema built in g(), or
                // that check reports a mismatch on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StickerTemplate` (`id` TEXT NOT NULL, `keywords` TEXT, `url` TEXT, `usage` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row key makes INSERT OR REPLACE overwrite one row, not add rows. This
                // hash must equal the first hash passed to the constructor below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f62589e4f61175a1b465dc70dcaae04')");
            }

            @Override
            public void b(b.x.a.b_2 db) {
                // Dropping the table deletes every stored row.
                db.execSQL("DROP TABLE IF EXISTS `StickerTemplate`");
                if (RoomDB_Impl.getDropCallbacks(RoomDB_Impl.this) != null) {
                    int i = 0;
                    int size = RoomDB_Impl.this.g.size();
                    // Registered callbacks only need to be present here
                    while (i < size) {
                        // throw null raises a NullPointerException, so any null entry in g stops
                        // the drop.
                        if ((o.b_2) RoomDB_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void c(b.x.a.b_2 db) {
                if (RoomDB_Impl.getCreateCallbacks(RoomDB_Impl.this) != null) {
                    int i = 0;
                    int size = RoomDB_Impl.this.g.size();
                    while (i < size) {
                        // The same null check as the drop path: a null entry throws, and other
                        // entries are not used.
                        if ((o.b_2) RoomDB_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void d(b.x.a.b_2 db) {
                // The database is stored on the instance before k(db) and the callback loop run.
                RoomDB_Impl.setDatabase(RoomDB_Impl.this, db);
                RoomDB_Impl.this.k(db);
                List list = RoomDB_Impl.this.g;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        // A null entry passes the cast and then throws. A non-null entry of
                        // another type throws ClassCastException.
                        if ((b.d0.r.g_2) (o.b_2) RoomDB_Impl.this.g.get(i) == null) {
                            throw null;
                        }
                        // Each work database callback runs its open statement in its own transaction
                        db.beginTransaction();
                        try {
                            // With n entries this statement runs n times. If it throws,
                            // setTransactionSuccessful is skipped, so endTransaction rolls back,
                            // and the exception ends the loop.
                            db.execSQL(WorkDatabase.t());
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void e(b.x.a.b_2 db) {
            }

            @Override
            public void f(b.x.a.b_2 db) {
                a.a.b.a.a_2.w(db);
            }

            @Override
            public p.b_2 g(b.x.a.b_2 db) {
                // The seven entries mirror the CREATE TABLE above. A rename, type change or
                // nullability change must be made in both places.
                HashMap<String, b.v.v.b_2.a_2> hashMap = new HashMap<String, b.v.v.b_2.a_2>(7);
                // Only id has a primary-key position, 1. The other columns use 0.
                hashMap.put("id", new b.v.v.b_2.a_2("id", "TEXT", true, 1, null, 1));
                hashMap.put("keywords", new b.v.v.b_2.a_2("keywords", "TEXT", false, 0, null, 1));
                hashMap.put("url", new b.v.v.b_2.a_2("url", "TEXT", false, 0, null, 1));
                hashMap.put("usage", new b.v.v.b_2.a_2("usage", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new b.v.v.b_2.a_2("type", "INTEGER", true, 0, null, 1));
                hashMap.put("time", new b.v.v.b_2.a_2("time", "TEXT", false, 0, null, 1));
                hashMap.put("favorite", new b.v.v.b_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                HashSet<b.v.v.b_2.b_3> hashSet = new HashSet<b.v.v.b_2.b_3>(0);
                HashSet<b.v.v.b_2.d_2> hashSet2 = new HashSet<b.v.v.b_2.d_2>(0);
                b.v.v.b_2 expected = new b.v.v.b_2("StickerTemplate", hashMap, hashSet, hashSet2);
                b.v.v.b_2 found = b.v.v.b_2.a(db, "StickerTemplate");
                if (expected.equals(found)) {
                    return new p.b_2(true, null);
                }
                // The message includes both schemas so the differing column can be found.
                return new p.b_2(false,
                        "StickerTemplate(com.dorvovik.memeplus.Database.StickerTemplate).\n Expected:\n" +
                                expected + "\n Found:\n" + found);
            }
        }, "8f62589e4f61175a1b465dc70dcaae04", "f64b024cba7015bd4efe3b2bdb0b4c9d");
        Context context = configuration.b;
        String name = configuration.c;
        // Fails before the helper is built. A null name is passed through unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.x.a.c_2.b_2 helperConfiguration = new b.x.a.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap map = new HashMap();
        // StickerTemplateDao is registered with no further classes.
        map.put(StickerTemplateDao.class, Collections.emptyList());
        return map;
    }

    /**
     * The drop path and the create path both read the same list g.
     */
    public static List getDropCallbacks(RoomDB_Impl impl) {
        return impl.g;
    }

    public static List getCreateCallbacks(RoomDB_Impl impl) {
        return impl.g;
    }

    public static b.x.a.b_2 setDatabase(RoomDB_Impl impl, b.x.a.b_2 database) {
        impl.a_6 = database;
        return database;
    }
}
