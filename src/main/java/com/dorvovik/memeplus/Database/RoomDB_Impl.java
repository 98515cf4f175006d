/*
 * Concrete Room database with a single table, StickerTemplate. createOpenHelper wraps an anonymous
 * delegate in a RoomOpenHelper and hands it to the configured SQLite helper factory. The delegate
 * creates or drops the table, checks the live schema against an expected TableInfo, and on open
 * stores the database on the instance, starts invalidation tracking and runs a prune statement
 * once per registered callback. The static helpers give that delegate access to mCallbacks and
 * mDatabase.
 */
package com.dorvovik.memeplus.Database;

import android.content.Context;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.CleanupCallback;
import androidx.work.impl.WorkDatabase;

import app.sticker.data.StickerTemplateDao;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomDB_Impl extends RoomDB {
    public volatile StickerTemplateDao stickerTemplateDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no view-to-table mappings are passed, so the tracker observes only
        // the StickerTemplate table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "StickerTemplate");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two strings passed after the delegate are the identity
        // hash checked against room_master_table and the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column and constraint here must match the expected schema built in onValidateSchema(), or
                // that check reports a mismatch on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StickerTemplate` (`id` TEXT NOT NULL, `keywords` TEXT, `url` TEXT, `usage` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row is stored under the fixed id 42 with INSERT OR REPLACE, so recreating
                // the tables overwrites the row instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f62589e4f61175a1b465dc70dcaae04')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `StickerTemplate`");
                if (RoomDB_Impl.getDropCallbacks(RoomDB_Impl.this) != null) {
                    int i = 0;
                    int size = RoomDB_Impl.this.mCallbacks.size();
                    // Registered callbacks only need to be present here
                    while (i < size) {
                        if ((Callback) RoomDB_Impl.this.mCallbacks.get(i) == null) {
                            // throw null raises a NullPointerException, so a null entry stops the
                            // loop after the table has already been dropped.
                            throw null;
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // If mCallbacks is null the check is skipped; otherwise every entry must be
                // non-null.
                if (RoomDB_Impl.getCreateCallbacks(RoomDB_Impl.this) != null) {
                    int i = 0;
                    int size = RoomDB_Impl.this.mCallbacks.size();
                    while (i < size) {
                        if ((Callback) RoomDB_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored on the instance before internalInitInvalidationTracker(db) and the callback loop run.
                RoomDB_Impl.setDatabase(RoomDB_Impl.this, db);
                // Invalidation tracking needs the open database, so it starts only after
                // setDatabase.
                RoomDB_Impl.this.internalInitInvalidationTracker(db);
                List list = RoomDB_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        // Each entry is cast to CleanupCallback; an entry of another Callback type
                        // throws ClassCastException and a null one throws NullPointerException.
                        if ((CleanupCallback) (Callback) RoomDB_Impl.this.mCallbacks.get(i) == null) {
                            throw null;
                        }
                        // Each work database callback runs its open statement in its own transaction
                        db.beginTransaction();
                        try {
                            // The statement runs once per entry, so with three entries the prune
                            // executes three times.
                            db.execSQL(WorkDatabase.getPruneSQL());
                            db.setTransactionSuccessful();
                        } finally {
                            // endTransaction in finally rolls back if execSQL threw, because
                            // setTransactionSuccessful was then never reached.
                            db.endTransaction();
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // FTS sync triggers are removed before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The Column arguments are name, type, notNull, primary key position, default
                // value and created-from. Only id has key position 1; the INTEGER columns and id
                // are NOT NULL, matching createAllTables.
                HashMap<String, Column> hashMap = new HashMap<String, Column>(7);
                hashMap.put("id", new Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("keywords", new Column("keywords", "TEXT", false, 0, null, 1));
                hashMap.put("url", new Column("url", "TEXT", false, 0, null, 1));
                hashMap.put("usage", new Column("usage", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("time", new Column("time", "TEXT", false, 0, null, 1));
                hashMap.put("favorite", new Column("favorite", "INTEGER", true, 0, null, 1));
                HashSet<ForeignKey> hashSet = new HashSet<ForeignKey>(0);
                // With empty foreign key and index sets, any foreign key or index on the live
                // table makes validation fail.
                HashSet<Index> hashSet2 = new HashSet<Index>(0);
                TableInfo expected = new TableInfo("StickerTemplate", hashMap, hashSet, hashSet2);
                // Reads the live table's columns, foreign keys and indices so they can be compared
                // with the expected definition.
                TableInfo found = TableInfo.read(db, "StickerTemplate");
                if (expected.equals(found)) {
                    return new ValidationResult(true, null);
                }
                // The message holds both descriptions, so a mismatch shows exactly which column
                // differs.
                return new ValidationResult(false,
                        "StickerTemplate(com.dorvovik.memeplus.Database.StickerTemplate).\n Expected:\n" +
                                expected + "\n Found:\n" + found);
            }
        }, "8f62589e4f61175a1b465dc70dcaae04", "f64b024cba7015bd4efe3b2bdb0b4c9d");
        Context context = configuration.context;
        String name = configuration.name;
        // A null database name is allowed, and it gives an in-memory database, but a null context
        // is rejected here before the helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The false argument means the database file is not placed in the no-backup directory.
        Configuration helperConfiguration = new Configuration(context, name, openHelper, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // The DAO maps to an empty list because it needs no type converters.
        map.put(StickerTemplateDao.class, Collections.emptyList());
        return map;
    }

    /**
     * The drop path and the create path both read the same list mCallbacks.
     */
    public static List getDropCallbacks(RoomDB_Impl impl) {
        // Returns the field itself rather than a copy, so the caller sees later changes to the
        // list.
        return impl.mCallbacks;
    }

    /**
     * Returns the same list as getDropCallbacks.
     */
    public static List getCreateCallbacks(RoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Returns its argument; onOpen ignores the return value and uses it only to set mDatabase.
     */
    public static SupportSQLiteDatabase setDatabase(RoomDB_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }
}
