// Stand-in for Room's EntityDeletionOrUpdateAdapter.
package androidx.room;

/**
 * Lacks Room's handle methods.
 */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement<T> {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
