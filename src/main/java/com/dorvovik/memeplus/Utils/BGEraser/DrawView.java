package com.dorvovik.memeplus.Utils.BGEraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * Shows imageBitmap fitted to the view; finger strokes erase it to transparent. Each undo step is a
 * stroke (its path in first) or a replaced image (the other bitmap in second); the strokes shown
 * are those above the topmost image step.
 */
public class DrawView extends View {
    public Bitmap imageBitmap;
    public final Stack<Pair<Path, Bitmap>> undoStack = new Stack<>();
    public final Stack<Pair<Path, Bitmap>> redoStack = new Stack<>();
    public View undoButton, redoButton;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Path path;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The image with the shown strokes erased, at the image's own size. */
    public Bitmap getResultBitmap() {
        Bitmap result = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        return result;
    }

    // Strokes are kept in image pixels; the width is a twentieth of the image's longer side.
    private void drawStrokes(Canvas canvas) {
        erasePaint.setStrokeWidth(Math.max(imageBitmap.getWidth(), imageBitmap.getHeight()) / 20f);
        for (int i = undoStack.size() - 1; i >= 0 && undoStack.get(i).second == null; i--) {
            canvas.drawPath(undoStack.get(i).first, erasePaint);
        }
        if (path != null) canvas.drawPath(path, erasePaint);
    }

    // The image fitted and centred in the view, as it is now.
    private Matrix fit() {
        matrix.setRectToRect(new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (imageBitmap == null) return;
        canvas.concat(fit());
        // A layer of its own, so the erasing strokes clear the image and not what lies beneath.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(imageBitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) return false;
        Matrix toImage = new Matrix();
        fit().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(point[0], point[1]);
                undoStack.push(new Pair<>(path, null));
                path = null;
                redoStack.clear();
                setButtonEnabled(undoButton, true);
                setButtonEnabled(redoButton, false);
                break;
        }
        invalidate();
        return true;
    }
}
