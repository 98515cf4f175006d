// Stand-in for the image cropper's CropImageView (only the members this app calls): shows the
// Uri's image with a crop window whose edges, corners or inside the finger drags, and writes the
// cropped image to a Uri.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    /** Resizing of the saved crop: only NONE (saved at its own size). */
    public enum RequestSizeOptions { NONE }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The result of a save: the written Uri and the error (null on success). */
    public static class CropResult {
        public final Uri mUri;
        public final Exception mError;

        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }
    }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF(); // in image pixels
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;
    private int edges;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Decodes the image off the main thread; the crop window starts as the whole image. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size with no EXIF rotation, where the library samples large
                // images down and turns them by their EXIF orientation.
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A failed decode is only logged and no listener hears of it; the library reports
                // such errors to its set-image listener.
                Log.e("CropImageView", "Cannot read " + uri, e);
            }
            Bitmap result = decoded;
            main.post(() -> {
                bitmap = result;
                // The library starts the crop window inset from the image edges by a padding
                // ratio; here it covers the whole image.
                if (result != null) crop.set(0, 0, result.getWidth(), result.getHeight());
                invalidate();
            });
        }).start();
    }

    /** Writes the crop off the main thread, then tells the listener on the main thread. */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight, RequestSizeOptions options) {
        // reqWidth, reqHeight and options are ignored, so the crop is always saved at its own
        // pixel size; the library resizes it by them.
        Bitmap source = bitmap;
        Rect box = new Rect();
        crop.round(box);
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null || box.isEmpty()) throw new IOException("No image to crop");
                Bitmap cropped = Bitmap.createBitmap(source, box.left, box.top, box.width(), box.height());
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (!cropped.compress(format, quality, out)) throw new IOException("Cannot write " + saveUri);
                }
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(saveUri, error);
            main.post(() -> {
                if (listener != null) listener.onCropImageComplete(this, result);
            });
        }).start();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /** Maps a rect in image pixels to view pixels (the image is fitted and centred). */
    private RectF toView(RectF r) {
        float s = scale(), dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
        return new RectF(dx + r.left * s, dy + r.top * s, dx + r.right * s, dy + r.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight())), c = toView(crop);
        canvas.drawBitmap(bitmap, null, image, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, c.top, paint);
        canvas.drawRect(image.left, c.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, c.top, c.left, c.bottom, paint);
        canvas.drawRect(c.right, c.top, image.right, c.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(c, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float s = scale();
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * s) / 2) / s;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * s) / 2) / s;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float r = 24 * getResources().getDisplayMetrics().density / s; // touch slop in image pixels
            boolean inX = x > crop.left - r && x < crop.right + r, inY = y > crop.top - r && y < crop.bottom + r;
            boolean nearerLeft = Math.abs(x - crop.left) <= Math.abs(x - crop.right);
            boolean nearerTop = Math.abs(y - crop.top) <= Math.abs(y - crop.bottom);
            edges = 0;
            if (inY && Math.abs(x - (nearerLeft ? crop.left : crop.right)) < r) edges |= nearerLeft ? LEFT : RIGHT;
            if (inX && Math.abs(y - (nearerTop ? crop.top : crop.bottom)) < r) edges |= nearerTop ? TOP : BOTTOM;
            if (edges == 0 && !crop.contains(x, y)) return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (edges == 0) {
                crop.offset(clamp(x - lastX, -crop.left, w - crop.right), clamp(y - lastY, -crop.top, h - crop.bottom));
            }
            if ((edges & LEFT) != 0) crop.left = clamp(x, 0, crop.right - 1);
            if ((edges & RIGHT) != 0) crop.right = clamp(x, crop.left + 1, w);
            if ((edges & TOP) != 0) crop.top = clamp(y, 0, crop.bottom - 1);
            if ((edges & BOTTOM) != 0) crop.bottom = clamp(y, crop.top + 1, h);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
