// Stand-in for Glide's request manager (only the members this app calls).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a Drawable whose model the caller sets (fields model and isModelSet). */
    public RequestBuilder asDrawable() {
        return new RequestBuilder(context);
    }

    public RequestBuilder load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public RequestBuilder load(Uri uri) {
        return asDrawable().load(uri);
    }

    /** A file path, a file:/content: url or an http(s) url. */
    public RequestBuilder load(String url) {
        return asDrawable().load(url);
    }
}
