// Stand-in for Glide's Target: where a request shows its placeholder and its result.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public interface Target {
    /** Loading started, or failed: show the placeholder resource (0: none). */
    void a(int placeholderId);

    void b(Drawable resource);
}
