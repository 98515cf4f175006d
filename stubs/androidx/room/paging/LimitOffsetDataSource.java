// Stand-in for Room's LimitOffsetDataSource; the paged list that would load it is never observed in this app.
package androidx.room.paging;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

public abstract class LimitOffsetDataSource<T> extends DataSource<Integer, T> {
    public LimitOffsetDataSource(RoomDatabase database, RoomSQLiteQuery query, boolean inTransaction, boolean registerObserver, String... tables) {
    }

    public abstract List<T> convertRows(Cursor cursor);
}
