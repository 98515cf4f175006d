// Stand-in for Glide's RequestFutureTarget of the given size (only the members this app calls).
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class RequestFutureTarget implements Target, RequestListener {
    /**
     * Every member is empty, so nothing can be awaited, unlike Glide's future target.
     */
    public RequestFutureTarget(int width, int height) {
    }

    public void a(int placeholderId) {
    }

    public void b(Drawable resource) {
    }

    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
