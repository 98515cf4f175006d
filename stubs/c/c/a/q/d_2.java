// Stand-in for Glide's RequestFutureTarget of the given size (only the members this app calls).
package c.c.a.q;

import android.graphics.drawable.Drawable;

import c.c.a.m.a_2;
import c.c.a.m.v.r;
import c.c.a.q.i.h_2;

public class d_2 implements h_2, e_2 {
    public d_2(int width, int height) {
    }

    public void a(int placeholderId) {
    }

    public void b(Drawable resource) {
    }

    public boolean l(r e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    public boolean d(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
