/*
 * Lets the paging library read stored templates range by range through Room's
 * LimitOffsetDataSource. The base class runs the given query for each range and passes the
 * resulting cursor to convertRows. The table names handed to the constructor let the base class
 * invalidate this source when those tables change.
 */
package app.sticker.data;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.paging.DataSource.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source over the unfiltered query; convertRows() turns cursor rows into entries with the same mapping
 * as the DAO queries.
 */
public class StickerTemplateDataSource extends LimitOffsetDataSource<StickerTemplate> {

    /**
     * Forwards the database, query, flags and watched table names to the base class.
     */
    public StickerTemplateDataSource(Factory<Integer, StickerTemplate> factory, RoomDatabase database, RoomSQLiteQuery query, boolean inTransaction, boolean computeCount, String... tables){
        super(database, query, inTransaction, computeCount, tables);
    }

    /**
     * Reads from the cursor's current position to its end, so the base class must hand it a cursor
     * positioned before the first row of the range; it does not close the cursor.
     */
    @Override
    public List<StickerTemplate> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(cursor, "usage");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
        // An empty range yields an empty list.
        final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(cursor.getCount());
        while(cursor.moveToNext()) {
            final StickerTemplate _item;
            // Defaults set by the constructor, including its clock-based id, are all overwritten
            // by the row's values; NULL columns become null fields.
            _item = new StickerTemplate();
            if (cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
            } else {
                _item.id = cursor.getString(_cursorIndexOfId);
            }
            if (cursor.isNull(_cursorIndexOfKeywords)) {
                _item.keywords = null;
            } else {
                _item.keywords = cursor.getString(_cursorIndexOfKeywords);
            }
            if (cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
            } else {
                _item.url = cursor.getString(_cursorIndexOfUrl);
            }
            _item.usage = cursor.getLong(_cursorIndexOfUsage);
            _item.type = cursor.getLong(_cursorIndexOfType);
            if (cursor.isNull(_cursorIndexOfTime)) {
                _item.time = null;
            } else {
                _item.time = cursor.getString(_cursorIndexOfTime);
            }
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value maps to true.
            _item.favorite = _tmp != 0;
            _result.add(_item);
        }
        return _result;
    }
}
