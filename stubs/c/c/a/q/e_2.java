// Stand-in for Glide's RequestListener: told of a failed (l) or finished (d) load.
package c.c.a.q;

import c.c.a.m.a_2;
import c.c.a.m.v.r;
import c.c.a.q.i.h_2;

public interface e_2 {
    /** Returns true when it handled the failure itself (the target is then left alone). */
    boolean l(r e, Object model, h_2 target, boolean isFirstResource);

    /** Returns true when it handled the resource itself (the target is then left alone). */
    boolean d(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource);
}
