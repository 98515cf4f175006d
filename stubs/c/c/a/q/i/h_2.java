// Stand-in for Glide's Target: where a request shows its placeholder and its result.
package c.c.a.q.i;

import android.graphics.drawable.Drawable;

public interface h_2 {
    /** Loading started, or failed: show the placeholder resource (0: none). */
    void a(int placeholderId);

    void b(Drawable resource);
}
