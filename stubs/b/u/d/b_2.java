// Stand-in for AndroidX BatchingListUpdateCallback (only the members this app calls).
package b.u.d;

/** Joins consecutive removals, insertions or changes of adjacent ranges into one call; e() sends the last. */
public class b_2 implements s {
    private static final int NONE = 0, REMOVE = 1, INSERT = 2, CHANGE = 3;
    private final s target;
    private int kind = NONE, start, count;
    private Object payload;

    public b_2(s target) {
        this.target = target;
    }

    @Override
    public void a(int position, int n) {
        // A removal just before or at the removed range joins it.
        if (kind == REMOVE && position <= start && start <= position + n) {
            start = position;
            count += n;
            return;
        }
        begin(REMOVE, position, n, null);
    }

    @Override
    public void b(int fromPosition, int toPosition) {
        e();
        target.b(fromPosition, toPosition);
    }

    @Override
    public void c(int position, int n) {
        // An insertion inside or at either end of the inserted range joins it.
        if (kind == INSERT && start <= position && position <= start + count) {
            count += n;
            return;
        }
        begin(INSERT, position, n, null);
    }

    @Override
    public void d(int position, int n, Object p) {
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
        e();
        kind = k;
        start = position;
        count = n;
        payload = p;
    }

    /** Sends the pending call, if any. */
    public void e() {
        if (kind == REMOVE) target.a(start, count);
        else if (kind == INSERT) target.c(start, count);
        else if (kind == CHANGE) target.d(start, count, payload);
        kind = NONE;
    }
}
