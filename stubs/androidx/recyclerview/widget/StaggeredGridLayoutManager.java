// Stand-in for AndroidX StaggeredGridLayoutManager (only the members this app calls).
package androidx.recyclerview.widget;

/** Spans laid out like a grid; each span reports its own last visible item. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public int[] findLastVisibleItemPositions(int[] into) {
        java.util.Arrays.fill(into, -1);
        for (int p = Math.max(0, visible(true, false)); p <= visible(false, false); p++) into[p % spanCount] = p;
        return into;
    }
}
