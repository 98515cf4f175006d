// Stand-in for Glide's RequestListener: told of a failed (l) or finished (d) load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener {
    /** Returns true when it handled the failure itself (the target is then left alone). */
    boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource);

    /** Returns true when it handled the resource itself (the target is then left alone). */
    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
