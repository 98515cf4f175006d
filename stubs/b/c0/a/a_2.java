// Stand-in for AndroidX PagerAdapter (only the members this app calls).
package b.c0.a;

import android.view.View;
import android.view.ViewGroup;

/** a: destroy a page, b: page count, c: create a page, d: whether a view is that page. */
public abstract class a_2 {
    public abstract void a(ViewGroup container, int position, Object object);

    public abstract int b();

    public abstract Object c(ViewGroup container, int position);

    public abstract boolean d(View view, Object object);
}
