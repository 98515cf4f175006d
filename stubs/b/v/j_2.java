// Stand-in for Room's EntityInsertionAdapter.
package b.v;

public abstract class j_2<T> extends s<T> {
    public j_2(o database) {
        super(database);
    }
}
