// Stand-in for Glide's RequestBuilder (only the members this app calls): decodes on a background
// thread, applies the transformations, delivers on the given executor.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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

public class RequestBuilder {
    /** A bitmap transformation (FitCenter and c.c.a.m.x.c.s). */
    public interface Transform {
        Bitmap a(Bitmap bitmap);
    }

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    /** The latest request of each ImageView, so a recycled view shows only its latest image. */
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private final Context context;
    public Object model;
    public List<RequestListener> requestListeners;
    public boolean isModelSet;
    private int placeholder;
    private Transform[] transforms = {};

    RequestBuilder(Context context) {
        this.context = context;
    }

    RequestBuilder load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public RequestBuilder placeholder(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    public RequestBuilder transform(Transform... transformations) {
        transforms = transformations;
        return this;
    }

    /** Shows the placeholder now and the image (or the placeholder again on failure) when loaded. */
    public Target into(ImageView view) {
        // Unlike Glide, which clears a view's earlier request when a new one starts, this stub
        // lets the earlier load run on and only drops its result.
        Object request = new Object();
        CURRENT.put(view, request);
        return into(new Target() {
            public void a(int placeholderId) {
                if (placeholderId != 0 && CURRENT.get(view) == request) view.setImageResource(placeholderId);
            }

            public void b(Drawable resource) {
                if (CURRENT.get(view) == request) view.setImageDrawable(resource);
            }
        }, null, this, com.bumptech.glide.util.Executors.MAIN_THREAD_EXECUTOR);
    }

    /** Loads into target; the request listeners (requestListeners, then listener) are told first, on executor. */
    public Target into(Target target, RequestListener listener, RequestBuilder options, Executor executor) {
        List<RequestListener> listeners = new ArrayList<>();
        if (requestListeners != null) listeners.addAll(requestListeners);
        if (listener != null) listeners.add(listener);
        Object model = this.model;
        target.a(options.placeholder);
        LOADER.execute(() -> {
            Drawable resource = null;
            GlideException error = null;
            try {
                // The whole image is decoded at full size with no caching, whereas Glide reads its
                // memory and disk caches and downsamples to the target size.
                Bitmap bitmap = decode(model);
                for (Transform t : options.transforms) bitmap = t.a(bitmap);
                resource = new BitmapDrawable(context.getResources(), bitmap);
            } catch (Exception e) {
                error = new GlideException("Failed to load " + model, e);
            }
            Drawable result = resource;
            GlideException failure = error;
            // Only REMOTE or LOCAL is ever reported here; Glide also reports cache sources such as
            // MEMORY_CACHE.
            DataSource source = String.valueOf(model).startsWith("http") ? DataSource.REMOTE : DataSource.LOCAL;
            executor.execute(() -> {
                boolean handled = false;
                for (RequestListener l : listeners) {
                    handled |= result != null ? l.onResourceReady(result, model, target, source, true) : l.onLoadFailed(failure, model, target, true);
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
