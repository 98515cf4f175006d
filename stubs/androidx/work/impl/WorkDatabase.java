// Stand-in for WorkManager's WorkDatabase (only the prune statement its open callback runs).
package androidx.work.impl;

public final class WorkDatabase {
    /** Deletes finished work (succeeded, failed, cancelled) kept for more than a day. */
    public static String getPruneSQL() {
        return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND period_start_time + minimum_retention_duration < strftime('%s', 'now') * 1000 - 86400000";
    }
}
