// Stand-in for AndroidX DiffUtil parts (only the members this app calls; the search itself is the caller's).
package androidx.recyclerview.widget;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DiffUtil {
    /** Orders snakes by old position, then new position. */
    public static final Comparator<Snake> a = (p, q) -> p.a != q.a ? p.a - q.a : p.b - q.b;

    /** Item comparison. */
    public abstract static class Callback {
        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract int getOldListSize();

        public abstract int getNewListSize();
    }

    /** A range still to search: old a..b, new c..d. */
    public static class Range {
        public int a, b, c, d;

        public Range() {
        }

        public Range(int oldStart, int oldEnd, int newStart, int newEnd) {
            a = oldStart;
            b = oldEnd;
            c = newStart;
            d = newEnd;
        }
    }

    /** A run of c equal items from old a and new b; d: reached by a removal, e: found backwards. */
    public static class Snake {
        public int a, b, c;
        public boolean d, e;
    }

    /** A move end seen first: the item's position a in its own list, its current position b, c: a removal. */
    public static class PostponedUpdate {
        public int a, b;
        public boolean c;

        public PostponedUpdate(int ownPosition, int currentPosition, boolean removal) {
            a = ownPosition;
            b = currentPosition;
            c = removal;
        }
    }

    /**
     * The diff: snakes a (from (0,0)), status flags b (old items) and c (new items), callback d, list
     * sizes e and f, moves detected g. A flag's low five bits: 1 matched, 2 matched but changed,
     * 4 moved and changed, 8 moved, 16 the move's first end seen by a dispatch from the back;
     * for 1, 2, 4 and 8 the bits above hold the partner's position.
     */
    public static class DiffResult {
        public final List<Snake> a;
        public final int[] b, c;
        public final Callback d;
        public final int e, f;
        public final boolean g;

        public DiffResult(Callback callback, List<Snake> snakes, int[] oldFlags, int[] newFlags, boolean detectMoves) {
            a = snakes;
            b = oldFlags;
            c = newFlags;
            d = callback;
            e = callback.getOldListSize();
            f = callback.getNewListSize();
            g = detectMoves;
            Arrays.fill(b, 0);
            Arrays.fill(c, 0);
            if (snakes.isEmpty() || snakes.get(0).a != 0 || snakes.get(0).b != 0) snakes.add(0, new Snake());
            for (Snake s : snakes) {
                for (int i = 0; i < s.c; i++) {
                    int status = callback.areContentsTheSame(s.a + i, s.b + i) ? 1 : 2;
                    b[s.a + i] = (s.b + i) << 5 | status;
                    c[s.b + i] = (s.a + i) << 5 | status;
                }
            }
            if (!detectMoves) return;
            // Visit the unmatched items in dispatch order: gaps from the back, removals before insertions.
            int oldEnd = e, newEnd = f;
            for (int k = snakes.size() - 1; k >= 0; k--) {
                Snake s = snakes.get(k);
                for (int x = oldEnd - 1; x >= s.a + s.c; x--) pair(x, true);
                for (int y = newEnd - 1; y >= s.b + s.c; y--) pair(y, false);
                oldEnd = s.a;
                newEnd = s.b;
            }
        }

        /** Pairs an unmatched item with an equal unmatched item of the other list, which dispatch meets later. */
        private void pair(int pos, boolean old) {
            int[] own = old ? b : c, other = old ? c : b;
            if (own[pos] != 0) return;
            for (int q = 0; q < (old ? f : e); q++) {
                if (other[q] == 0 && (old ? d.areItemsTheSame(pos, q) : d.areItemsTheSame(q, pos))) {
                    own[pos] = 16;
                    other[q] = pos << 5 | ((old ? d.areContentsTheSame(pos, q) : d.areContentsTheSame(q, pos)) ? 8 : 4);
                    return;
                }
            }
        }

        /**
         * Takes the waiting move end at own position pos; the ends queued after it sit before it, so
         * they shift by the move: up one when it was a removal, down one when an insertion.
         */
        public static PostponedUpdate removePostponedUpdate(List<PostponedUpdate> updates, int pos, boolean removal) {
            for (int i = 0; i < updates.size(); i++) {
                PostponedUpdate u = updates.get(i);
                if (u.a == pos && u.c == removal) {
                    updates.remove(i);
                    for (int j = i; j < updates.size(); j++) updates.get(j).b += removal ? 1 : -1;
                    return u;
                }
            }
            return null;
        }
    }
}
