// Stand-in for Room's EntityDeletionOrUpdateAdapter.
package b.v;

public abstract class i_2<T> extends s<T> {
    public i_2(o database) {
        super(database);
    }
}
