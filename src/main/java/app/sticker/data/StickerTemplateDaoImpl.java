/*
 * Backs the template DAO with hand-written SQL on a Room database. The two write methods reuse
 * statements held by an insertion adapter and an update adapter. Each write is wrapped in a
 * transaction that commits only after every write succeeded. The read methods bind arguments into
 * a pooled RoomSQLiteQuery, run it with DBUtil.query and copy each cursor row into a new
 * StickerTemplate, then close the cursor and release the query. Each method first checks that it
 * is not on the main thread. In every filter a type of 3 stands for all types, and keyword filters
 * match substrings.
 */
package app.sticker.data;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.paging.DataSource.Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerTemplateDaoImpl implements StickerTemplateDao {
    // Database that every write, transaction and query here goes through; getDataSourceFactory
    // also hands it to each paged source.
    public final RoomDatabase __db;

    // Builds and binds the insert statement; with INSERT OR REPLACE, a row that clashes with an
    // existing unique key replaces the old row instead of failing.
    public final EntityInsertionAdapter<StickerTemplate> __insertionAdapterOfStickerTemplate;

    // Builds and binds the update statement that rewrites all seven columns of the row matched by
    // id.
    public final EntityDeletionOrUpdateAdapter<StickerTemplate> __updateAdapterOfStickerTemplate;

    public StickerTemplateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Column order in the SQL below fixes the bind indexes 1 to 7 used in bind(); keep them in
        // step.
        this.__insertionAdapterOfStickerTemplate = new EntityInsertionAdapter<StickerTemplate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `StickerTemplate` (`id`,`keywords`,`url`,`usage`,`type`,`time`,`favorite`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(
                    SupportSQLiteStatement stmt, StickerTemplate value) {
                // String fields that are null bind as SQL NULL; usage and type are primitives and
                // always bind as numbers.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.keywords == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.keywords);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                stmt.bindLong(4, value.usage);
                stmt.bindLong(5, value.type);
                if (value.time == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.time);
                }
                final int _tmp;
                // The flag is stored as 1 or 0; getFavorites filters on favorite = 1, and the
                // readers map any non-zero value back to true.
                _tmp = value.favorite ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfStickerTemplate = new EntityDeletionOrUpdateAdapter<StickerTemplate>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement with an error on a constraint clash; an id
                // that matches no row changes nothing and raises nothing.
                return "UPDATE OR ABORT `StickerTemplate` SET `id` = ?,`keywords` = ?,`url` = ?,`usage` = ?,`type` = ?,`time` = ?,`favorite` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(
                    SupportSQLiteStatement stmt, StickerTemplate value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.keywords == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.keywords);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                stmt.bindLong(4, value.usage);
                stmt.bindLong(5, value.type);
                if (value.time == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.time);
                }
                final int _tmp;
                _tmp = value.favorite ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Index 8 feeds the WHERE clause and takes the same id as index 1, so the row
                // keeps its id. A null id gives id = NULL, which is never true, so nothing is
                // updated.
                if (value.id == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.id);
                }
            }
        };
    }

    // Writes all entries in one transaction; must be called off the main thread, where
    // assertNotMainThread throws unless the database allows main-thread queries. A null array
    // throws inside the try, so the transaction is still ended without being marked successful.
    @Override
    public void insert(StickerTemplate... entries) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // All entries reuse one statement; setTransactionSuccessful() is reached only after every entry was written,
            // while endTransaction() runs even when a write throws.
            final EntityInsertionAdapter<StickerTemplate> _adapter = __insertionAdapterOfStickerTemplate;
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                // An empty array inserts nothing but still calls beginTransaction(), setTransactionSuccessful() and endTransaction().
                for (StickerTemplate _entry : entries) {
                    // Each bind replaces all seven arguments left from the previous entry before
                    // the statement runs again.
                    _adapter.bind(_stmt, _entry);
                    _stmt.executeInsert();
                }
            } finally {
                _adapter.release(_stmt);
            }
            // If any entry failed this line is skipped, and endTransaction then rolls back every
            // entry of this call, not just the failing one.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes one entry by id in its own transaction; the count of changed rows from
    // executeUpdateDelete is not checked, so an update that matched no row still commits.
    @Override
    public void update(StickerTemplate entry) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final EntityDeletionOrUpdateAdapter<StickerTemplate> _adapter = __updateAdapterOfStickerTemplate;
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, entry);
                _stmt.executeUpdateDelete();
            } catch (Throwable _error) {
                // On failure the statement goes back through release() before the error is rethrown; endTransaction()
                // still runs.
                _adapter.release(_stmt);
                throw _error;
            }
            // release the shared statement on success
            if (_stmt == _adapter.c) {
                _adapter.a.set(false);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countByType(int type) {
        // The same type is bound to both placeholders: countByType(2) counts rows with type 2,
        // while countByType(3) makes the second test 3 = 3 true and counts every row. COUNT(id)
        // leaves out rows whose id is null.
        final String _sql = "SELECT COUNT(id) FROM stickertemplate where (type = ? or ? = 3)";
        // Takes a pooled query object sized for 2 arguments; release() in the finally hands it
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotMainThread();
        // false means the cursor is not first copied into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A COUNT query yields one row; if the cursor has none the method returns 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor and pooled query are given back even when reading the result throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StickerTemplate> getFavorites(int type, int limit, int offset) {
        // Only rows stored with favorite = 1 match, and keywords play no part. There is no ORDER
        // BY, so the row order behind each page is whatever SQLite returns.
        final String _sql = "SELECT * FROM stickertemplate where favorite = 1 AND (type = ? or ? = 3) LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        // With limit 20 and offset 40, as PageLoadTask sends for page 2, rows 41 to 60 of the
        // result come back; an offset past the end gives an empty list.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 4;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so SELECT * works whatever the table's
            // column order; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StickerTemplate _item;
                // The constructor fills defaults, including a clock-based id, and every field is
                // then overwritten from the row, so a NULL column leaves null rather than the
                // default.
                _item = new StickerTemplate();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _item.keywords = null;
                } else {
                    _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.usage = _cursor.getLong(_cursorIndexOfUsage);
                _item.type = _cursor.getLong(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Any non-zero stored value reads as a favorite.
                _item.favorite = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Factory<Integer, StickerTemplate> getDataSourceFactory() {
        // One query for the whole table, acquired once here and shared by every data source the
        // factory creates; there is no filter and no ORDER BY.
        final String _sql = "SELECT * FROM stickertemplate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new Factory<Integer, StickerTemplate>() {
            @Override
            public DataSource<Integer, StickerTemplate> create() {
                // The false and true arguments are LimitOffsetDataSource's inTransaction and
                // computeCount flags. Naming the stickertemplate table lets each source be
                // invalidated when that table changes, after which the paging library asks this
                // factory for a new one.
                return new StickerTemplateDataSource(this, __db, _statement, false, true, "stickertemplate");
            }
        };
    }

    @Override
    public List<StickerTemplate> searchRecent(int type, String keywords, int limit, int offset) {
        // Newest first by the time column. Keywords match as a substring: "cat" builds the pattern
        // %cat% and matches "cat", "funny cat" and "catalog". SQLite's LIKE ignores ASCII case,
        // and a % or _ typed in keywords acts as a wildcard.
        final String _sql = "SELECT * FROM stickertemplate where (type = ? or ? = 3) AND keywords LIKE '%' || ? || '%' ORDER BY time desc LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        // A null keywords binds NULL, which makes the whole pattern NULL, so no row matches. An
        // empty string gives %% and matches every row whose keywords is not NULL; rows with NULL
        // keywords never match.
        if (keywords == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keywords);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 5;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            // Sized from the row count up front; the list is empty when nothing matched, never
            // null.
            final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StickerTemplate _item;
                _item = new StickerTemplate();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _item.keywords = null;
                } else {
                    _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.usage = _cursor.getLong(_cursorIndexOfUsage);
                _item.type = _cursor.getLong(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _item.favorite = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StickerTemplate> searchPopular(int type, String keywords, int limit, int offset) {
        // Same filter and binding as searchRecent, ordered by usage with the highest first.
        final String _sql = "SELECT * FROM stickertemplate where (type = ? or ? = 3)  AND keywords LIKE '%' || ? || '%' ORDER BY usage desc LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (keywords == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keywords);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 5;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StickerTemplate _item;
                _item = new StickerTemplate();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _item.keywords = null;
                } else {
                    _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.usage = _cursor.getLong(_cursorIndexOfUsage);
                _item.type = _cursor.getLong(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _item.favorite = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StickerTemplate> searchRandom(int type, String keywords, int limit, int offset) {
        // Same filter and binding as searchRecent, in a random order that SQLite draws afresh on
        // every call.
        final String _sql = "SELECT * FROM stickertemplate where (type = ? or ? = 3)  AND keywords LIKE '%' || ? || '%' ORDER BY RANDOM() LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (keywords == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keywords);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 5;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StickerTemplate _item;
                _item = new StickerTemplate();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _item.keywords = null;
                } else {
                    _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.usage = _cursor.getLong(_cursorIndexOfUsage);
                _item.type = _cursor.getLong(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _item.favorite = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
