// Stand-in for Room's EntityInsertionAdapter.
package androidx.room;

/**
 * Lacks Room's insert methods.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement<T> {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
