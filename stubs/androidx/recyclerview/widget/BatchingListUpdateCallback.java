// Stand-in for AndroidX BatchingListUpdateCallback (only the members this app calls).
package androidx.recyclerview.widget;

/** Joins consecutive removals, insertions or changes of adjacent ranges into one call; dispatchLastEvent() sends the last. */
public class BatchingListUpdateCallback implements ListUpdateCallback {
    private static final int NONE = 0, REMOVE = 1, INSERT = 2, CHANGE = 3;
    private final ListUpdateCallback target;
    private int kind = NONE, start, count;
    private Object payload;

    public BatchingListUpdateCallback(ListUpdateCallback target) {
        this.target = target;
    }

    @Override
    public void onRemoved(int position, int n) {
        // A removal just before or at the removed range joins it.
        if (kind == REMOVE && position <= start && start <= position + n) {
            start = position;
            count += n;
            return;
        }
        begin(REMOVE, position, n, null);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        target.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int position, int n) {
        // An insertion inside or at either end of the inserted range joins it.
        if (kind == INSERT && start <= position && position <= start + count) {
            count += n;
            return;
        }
        begin(INSERT, position, n, null);
    }

    @Override
    public void onChanged(int position, int n, Object p) {
        // Overlapping or touching changes with the same payload join.
        if (kind == CHANGE && payload == p && position <= start + count && start <= position + n) {
            int end = Math.max(start + count, position + n);
            start = Math.min(start, position);
            count = end - start;
            return;
        }
        begin(CHANGE, position, n, p);
    }

    private void begin(int k, int position, int n, Object p) {
        dispatchLastEvent();
        kind = k;
        start = position;
        count = n;
        payload = p;
    }

    /** Sends the pending call, if any. */
    public void dispatchLastEvent() {
        if (kind == REMOVE) target.onRemoved(start, count);
        else if (kind == INSERT) target.onInserted(start, count);
        else if (kind == CHANGE) target.onChanged(start, count, payload);
        kind = NONE;
    }
}
