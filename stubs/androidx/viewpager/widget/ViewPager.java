// Stand-in for AndroidX ViewPager (only the members this app calls).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Shows the current page full size; keeps its neighbours built; a sideways swipe turns the page. */
public class ViewPager extends ViewGroup {
    /**
     * Has only onPageSelected; ViewPager's listener also has onPageScrolled and
     * onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private float downX, downY;
    private final int slop;
    private final Map<Integer, Object> pages = new HashMap<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter a) {
        for (Map.Entry<Integer, Object> p : pages.entrySet()) adapter.destroyItem(this, p.getKey(), p.getValue());
        pages.clear();
        adapter = a;
        current = 0;
        populate();
    }

    /** Adds a page-change listener. */
    public void addOnPageChangeListener(OnPageChangeListener l) {
        listeners.add(l);
    }

    /**
     * Jumps straight to the page, where ViewPager smooth-scrolls once it has been laid out.
     */
    public void setCurrentItem(int item) {
        if (adapter == null) return;
        item = Math.max(0, Math.min(adapter.getCount() - 1, item));
        if (item == current) return;
        current = item;
        populate();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    /** Builds the current page and its neighbours, and destroys the others. */
    private void populate() {
        // Never calls the adapter's startUpdate, finishUpdate or setPrimaryItem, which ViewPager
        // calls around each populate.
        if (adapter == null) return;
        for (Object key : pages.keySet().toArray()) {
            int p = (Integer) key;
            if (Math.abs(p - current) > 1) adapter.destroyItem(this, p, pages.remove(p));
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(adapter.getCount() - 1, current + 1); p++) {
            if (!pages.containsKey(p)) pages.put(p, adapter.instantiateItem(this, p));
        }
        requestLayout();
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> p : pages.entrySet()) if (adapter.isViewFromObject(child, p.getValue())) return p.getKey();
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int x = (positionOf(c) - current) * (r - l);
            c.layout(x, 0, x + r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        float dx = Math.abs(e.getX() - downX);
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && dx > slop && dx > Math.abs(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dx = e.getX() - downX;
        // Pages do not follow the finger, and a fling alone never turns the page; only a release
        // past a quarter of the width does, unlike ViewPager.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
            setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
