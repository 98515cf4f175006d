// Stand-in for AndroidX RecyclerView (only the members this app calls).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Binds every adapter item into rows (or columns) of its layout manager's span count and scrolls them. */
public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<ViewHolder> holders = new ArrayList<>(); // index = adapter position
    private final ArrayList<OnScrollListener> listeners = new ArrayList<>();
    private final int slop;
    private int state, extent, pending = -1, lastFirst = -1, lastLast = -1;
    private float start, last;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) {
            adapter.mObservable.views.remove(this);
            removed(0, holders.size());
        }
        adapter = a;
        super.scrollTo(0, 0);
        if (a != null) {
            a.mObservable.views.add(this);
            inserted(0, a.getItemCount());
        }
    }

    public void setLayoutManager(LayoutManager lm) {
        layout = lm;
        if (lm != null) lm.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addOnScrollListener(OnScrollListener l) {
        listeners.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        listeners.remove(l);
    }

    public int getScrollState() {
        return state;
    }

    /** scrollToPosition: the item is brought to the start at the next layout. */
    public void scrollToPosition(int position) {
        pending = position;
        requestLayout();
    }

    /** smoothScrollToPosition: settles on the item at the next layout, then reports idle. */
    public void smoothScrollToPosition(int position) {
        // No animation runs here: the jump happens at the next layout and the state returns to
        // idle in that same pass.
        setState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
    }

    // Adapter notifications (through the adapter's observer).

    void inserted(int from, int count) {
        // Unlike AndroidX, which creates and binds views only for items that fit on screen, this
        // stub creates a view for every inserted item at once.
        for (int p = from; p < from + count; p++) {
            ViewHolder h = create(p);
            holders.add(p, h);
            addView(h.itemView, p);
        }
        changed(from, count);
    }

    void moved(int from, int to) {
        ViewHolder h = holders.remove(from);
        holders.add(to, h);
        removeView(h.itemView);
        addView(h.itemView, to);
        requestLayout();
    }

    void removed(int from, int count) {
        for (int i = 0; i < count && from < holders.size(); i++) {
            ViewHolder h = holders.remove(from);
            removeView(h.itemView);
            adapter.onViewRecycled(h);
        }
        requestLayout();
    }

    void changed(int from, int count) {
        for (int p = from; p < Math.min(from + count, holders.size()); p++) holders.get(p).stale = true;
        requestLayout();
    }

    /** As the layout pass does, binds the items inserted or changed since at their final positions. */
    @SuppressWarnings("unchecked")
    private void bindStale() {
        for (int p = 0; p < holders.size(); p++) {
            if (!holders.get(p).stale) continue;
            if (holders.get(p).type != adapter.getItemViewType(p)) {
                removed(p, 1);
                ViewHolder h = create(p);
                holders.add(p, h);
                addView(h.itemView, p);
            }
            adapter.onBindViewHolder(holders.get(p), p);
            holders.get(p).stale = false;
        }
    }

    void dataSetChanged() {
        int n = adapter.getItemCount(), old = holders.size();
        if (old > n) removed(n, old - n);
        if (old < n) inserted(old, n - old);
        changed(0, Math.min(old, n));
    }

    private ViewHolder create(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder h = adapter.onCreateViewHolder(this, type);
        h.type = type;
        return h;
    }

    // Layout: rows of span-count cells along the orientation.

    private boolean vertical() {
        // With no layout manager this stub still lays items out vertically in one column; AndroidX
        // skips layout entirely and logs an error.
        return layout == null || layout.orientation == VERTICAL;
    }

    private int spans() {
        return layout == null ? 1 : layout.spanCount;
    }

    private int size(View v, boolean main) {
        return main == vertical() ? v.getMeasuredHeight() : v.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        bindStale();
        boolean v = vertical();
        // Cells split the full measured size, ignoring padding and item decorations, which
        // GridLayoutManager in AndroidX subtracts first.
        int cell = MeasureSpec.getSize(v ? widthSpec : heightSpec) / spans();
        int cross = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        extent = 0;
        for (int i = 0; i < holders.size(); i += spans()) {
            int row = 0;
            for (int j = i; j < Math.min(i + spans(), holders.size()); j++) {
                View c = holders.get(j).itemView;
                LayoutParams lp = c.getLayoutParams();
                c.measure(getChildMeasureSpec(v ? cross : free, 0, lp.width), getChildMeasureSpec(v ? free : cross, 0, lp.height));
                row = Math.max(row, size(c, true));
            }
            extent += row;
        }
        setMeasuredDimension(v ? MeasureSpec.getSize(widthSpec) : resolveSize(extent, widthSpec),
                v ? resolveSize(extent, heightSpec) : MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean v = vertical();
        int cell = (v ? r - l : b - t) / spans(), pos = 0;
        for (int i = 0; i < holders.size(); i += spans()) {
            int row = 0;
            for (int j = i; j < Math.min(i + spans(), holders.size()); j++) {
                View c = holders.get(j).itemView;
                int x = (j - i) * cell, w = size(c, false), h = size(c, true);
                if (v) c.layout(x, pos, x + w, pos + h);
                else c.layout(pos, x, pos + h, x + w);
                row = Math.max(row, h);
            }
            pos += row;
        }
        int target = pending >= 0 && pending < holders.size() ? start(holders.get(pending).itemView) : offset();
        pending = -1;
        scrollTo(target, target);
        if (state == SCROLL_STATE_SETTLING) setState(SCROLL_STATE_IDLE);
        int first = visible(true, false), lastVisible = visible(false, false);
        if (first != lastFirst || lastVisible != lastLast) {
            lastFirst = first;
            lastLast = lastVisible;
            scrolled(0, 0);
        }
    }

    private int start(View c) {
        return vertical() ? c.getTop() : c.getLeft();
    }

    private int offset() {
        return vertical() ? getScrollY() : getScrollX();
    }

    private int viewport() {
        return vertical() ? getHeight() : getWidth();
    }

    /** First or last item position inside the viewport (partly, or completely), or -1. */
    int visible(boolean first, boolean complete) {
        int lo = offset(), hi = lo + viewport(), found = -1;
        for (int i = 0; i < holders.size(); i++) {
            View c = holders.get(i).itemView;
            int s = start(c), e = vertical() ? c.getBottom() : c.getRight();
            if (complete ? s >= lo && e <= hi : e > lo && s < hi) {
                found = i;
                if (first) break;
            }
        }
        return found;
    }

    // Scrolling.

    /** Scrolls along the orientation (the other coordinate is ignored), clamped to the content. */
    @Override
    public void scrollTo(int x, int y) {
        // In AndroidX, scrollTo does nothing but log that absolute scrolling is unsupported; this
        // stub moves the content and reports the change to scroll listeners.
        boolean v = vertical();
        int old = offset(), p = Math.max(0, Math.min(extent - viewport(), v ? y : x));
        if (p == old) return;
        super.scrollTo(v ? 0 : p, v ? p : 0);
        scrolled(v ? 0 : p - old, v ? p - old : 0);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical() && (direction < 0 ? offset() > 0 : offset() < extent - viewport());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical() && (direction < 0 ? offset() > 0 : offset() < extent - viewport());
    }

    private void scrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrolled(this, dx, dy);
    }

    private void setState(int s) {
        if (s == state) return;
        state = s;
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(this, s);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    /** Follows the finger along the orientation once it has moved past the touch slop. */
    private boolean drag(MotionEvent e) {
        float p = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start = last = p;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != SCROLL_STATE_DRAGGING && Math.abs(p - start) > slop) {
                    setState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (state == SCROLL_STATE_DRAGGING) scrollBy((int) (last - p), (int) (last - p));
                last = p;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling follows the lift here: the state goes straight to idle, whereas
                // AndroidX may fling and report settling first.
                boolean dragged = state == SCROLL_STATE_DRAGGING;
                setState(SCROLL_STATE_IDLE);
                return dragged;
        }
        return state == SCROLL_STATE_DRAGGING;
    }

    // Nested types.

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void notifyItemRangeInserted(int start, int count) {
            mObservable.notifyItemRangeInserted(start, count);
        }

        public void notifyDataSetChanged() {
            // Every item is rebound at the next layout pass; AndroidX rebinds only the views it
            // has laid out.
            for (RecyclerView v : mObservable.views) v.dataSetChanged();
        }
    }

    /** Tells the attached views of item changes, insertions, removals and moves. */
    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void notifyItemRangeChanged(int start, int count, Object payload) {
            for (RecyclerView v : views) v.changed(start, count);
        }

        public void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView v : views) v.inserted(start, count);
        }

        public void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView v : views) v.removed(start, count);
        }

        public void notifyItemMoved(int from, int to) {
            for (RecyclerView v : views) v.moved(from, to);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int type;
        boolean stale;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView view, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView view, int newState) {
        }
    }

    /** Holds the span count and orientation the view lays its items out by, and answers from its items. */
    public abstract static class LayoutManager {
        RecyclerView rv;
        int spanCount = 1, orientation = VERTICAL;

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        public int getSpanCount() {
            return spanCount;
        }

        int visible(boolean first, boolean complete) {
            return rv == null ? -1 : rv.visible(first, complete);
        }
    }
}
