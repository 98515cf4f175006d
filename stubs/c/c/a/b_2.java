// Stand-in for Glide's entry point and request manager (only the members this app calls).
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class b_2 {
    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 d(Context context) {
        return new b_2(context);
    }

    /** A request for a Drawable whose model the caller sets (fields P and S). */
    public h_2 e() {
        return new h_2(context);
    }

    public h_2 l(Drawable drawable) {
        return e().load(drawable);
    }

    public h_2 m(Uri uri) {
        return e().load(uri);
    }

    /** A file path, a file:/content: url or an http(s) url. */
    public h_2 n(String url) {
        return e().load(url);
    }
}
