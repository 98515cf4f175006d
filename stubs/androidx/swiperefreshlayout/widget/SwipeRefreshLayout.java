// Stand-in for AndroidX SwipeRefreshLayout (only the members this app calls).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Holds one scrolling child; when enabled, pulling down while the child is at its top calls the listener. */
public class SwipeRefreshLayout extends FrameLayout {
    /** Refresh listener: onRefresh() runs when a pull asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private float downY;
    private final int slop;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    /** The stand-in draws no spinner, so ending a refresh has nothing to hide. */
    public void setRefreshing(boolean refreshing) {
    }

    private boolean canPull() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return isEnabled() && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return canPull() && e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - downY > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && canPull() && listener != null
                && e.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            listener.onRefresh();
        }
        return canPull();
    }
}
