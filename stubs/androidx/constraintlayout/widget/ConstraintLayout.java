// Stand-in for AndroidX ConstraintLayout (only the members this app calls).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Places children as a FrameLayout does (by gravity and their own x/y); no constraint attributes. */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Children added without params wrap their content, as in the real layout. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /** Layout params. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
