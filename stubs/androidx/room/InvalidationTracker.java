// Stand-in for Room's InvalidationTracker; nothing in this app observes table changes, so it only names the tables.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
