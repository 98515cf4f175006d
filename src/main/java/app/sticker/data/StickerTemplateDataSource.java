package app.sticker.data;

import android.database.Cursor;

import b.v.o;
import b.v.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source over the unfiltered query; h() turns cursor rows into entries with the same mapping
 * as the DAO queries.
 */
public class StickerTemplateDataSource extends b.v.u.a_2<StickerTemplate> {

    public StickerTemplateDataSource(b.t.e_2.a_2<Integer, StickerTemplate> factory, o database, q query, boolean inTransaction, boolean computeCount, String... tables){
        super(database, query, inTransaction, computeCount, tables);
    }

    @Override
    public List<StickerTemplate> h(Cursor cursor) {
        final int _cursorIndexOfId = a.a.b.a.a_2.A(cursor, "id");
        final int _cursorIndexOfKeywords = a.a.b.a.a_2.A(cursor, "keywords");
        final int _cursorIndexOfUrl = a.a.b.a.a_2.A(cursor, "url");
        final int _cursorIndexOfUsage = a.a.b.a.a_2.A(cursor, "usage");
        final int _cursorIndexOfType = a.a.b.a.a_2.A(cursor, "type");
        final int _cursorIndexOfTime = a.a.b.a.a_2.A(cursor, "time");
        final int _cursorIndexOfFavorite = a.a.b.a.a_2.A(cursor, "favorite");
        final List<StickerTemplate> _result = new ArrayList<StickerTemplate>(cursor.getCount());
        while(cursor.moveToNext()) {
            final StickerTemplate _item;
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
            _item.favorite = _tmp != 0;
            _result.add(_item);
        }
        return _result;
    }
}
