// Stand-in for Glide's RequestBuilder (only the members this app calls): decodes on a background
// thread, applies the transformations, delivers on the given executor.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.c.a.m.a_2;
import c.c.a.m.v.r;
import c.c.a.q.e_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class h_2 {
    /** A bitmap transformation (c.c.a.m.x.c.r and s). */
    public interface Transform {
        Bitmap a(Bitmap bitmap);
    }

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    /** The latest request of each ImageView, so a recycled view shows only its latest image. */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private final Context context;
    public Object P;
    public List<e_2> Q;
    public boolean S;
    private int placeholder;
    private Transform[] transforms = {};

    h_2(Context context) {
        this.context = context;
    }

    h_2 load(Object model) {
        P = model;
        S = true;
        return this;
    }

    public h_2 h(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    public h_2 r(Transform... transformations) {
        transforms = transformations;
        return this;
    }

    /** Shows the placeholder now and the image (or the placeholder again on failure) when loaded. */
    public c.c.a.q.i.h_2 x(ImageView view) {
        Object request = new Object();
        CURRENT.put(view, request);
        return w(new c.c.a.q.i.h_2() {
            public void a(int placeholderId) {
                if (placeholderId != 0 && CURRENT.get(view) == request) view.setImageResource(placeholderId);
            }

            public void b(Drawable resource) {
                if (CURRENT.get(view) == request) view.setImageDrawable(resource);
            }
        }, null, this, c.c.a.s.e_2.a);
    }

    /** Loads into target; the request listeners (Q, then listener) are told first, on executor. */
    public c.c.a.q.i.h_2 w(c.c.a.q.i.h_2 target, e_2 listener, h_2 options, Executor executor) {
        List<e_2> listeners = new ArrayList<>();
        if (Q != null) listeners.addAll(Q);
        if (listener != null) listeners.add(listener);
        Object model = P;
        target.a(options.placeholder);
        LOADER.execute(() -> {
            Drawable resource = null;
            r error = null;
            try {
                Bitmap bitmap = decode(model);
                for (Transform t : options.transforms) bitmap = t.a(bitmap);
                resource = new BitmapDrawable(context.getResources(), bitmap);
            } catch (Exception e) {
                error = new r("Failed to load " + model, e);
            }
            Drawable result = resource;
            r failure = error;
            a_2 source = String.valueOf(model).startsWith("http") ? a_2.REMOTE : a_2.LOCAL;
            executor.execute(() -> {
                boolean handled = false;
                for (e_2 l : listeners) {
                    handled |= result != null ? l.d(result, model, target, source, true) : l.l(failure, model, target, true);
                }
                if (!handled) {
                    if (result != null) target.b(result);
                    else target.a(options.placeholder);
                }
            });
        });
        return target;
    }

    private Bitmap decode(Object model) throws IOException {
        if (model instanceof Drawable) return toBitmap((Drawable) model);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null) {
            in = new FileInputStream(String.valueOf(model));
        } else if (scheme.equals("http") || scheme.equals("https")) {
            URLConnection connection = new java.net.URL(uri.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        try (InputStream stream = in) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) throw new IOException("Cannot decode " + model);
            return bitmap;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }
}
