// Stand-in for AndroidX LinearLayoutManager (only the members this app calls).
package androidx.recyclerview.widget;

import android.content.Context;

/** One item per row (or column); positions come from the RecyclerView's laid-out items. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** First visible item position. */
    public int findFirstVisibleItemPosition() {
        return visible(true, false);
    }

    /** Last visible item position. */
    public int findLastVisibleItemPosition() {
        return visible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return visible(false, true);
    }
}
