// Stand-in for Room's LimitOffsetDataSource; the paged list that would load it is never observed in this app.
package b.v.u;

import android.database.Cursor;

import java.util.List;

public abstract class a_2<T> extends b.t.e_2<Integer, T> {
    public a_2(b.v.o database, b.v.q query, boolean inTransaction, boolean registerObserver, String... tables) {
    }

    public abstract List<T> h(Cursor cursor);
}
