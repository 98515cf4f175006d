/*
 * Freehand drawing view layered over an offscreen bitmap. ACTION_DOWN and ACTION_MOVE build a Path
 * that onDraw paints live over the bitmap. Lifting after movement commits the path into the bitmap
 * and resets it, while a tap without movement asks a hosting EditActivity to switch to mode 5.
 * Brush width, color and erase mode all live on strokePaint, and setEnabled decides whether
 * touches are handled at all.
 */
package com.dorvovik.memeplus.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.R;

public class DrawingView extends View {

    public Path path;
    public Paint strokePaint;
    /**
     * ARGB literal: fully opaque, with red component 0x66 and no green or blue.
     */
    public int paintColor = 0xFF660000;

    public Canvas drawCanvas;
    public Bitmap drawBitmap;
    public Paint bitmapPaint;

    /**
     * Starts false, so touches pass through until setEnabled(true) is called.
     */
    public boolean drawingEnabled = false;

    public float brushSize;
    public float lastBrushSize;

    /**
     * Separates a tap from a stroke within one gesture; reset on ACTION_DOWN and ACTION_UP.
     */
    public boolean touchMoved  = false;

    public Context context;
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupDrawing(context);
    }


    public void clearCanvas() {
        // drawCanvas exists only after onSizeChanged, so calling this before layout throws
        // NullPointerException.
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public int getPaintColor() {
        return paintColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Committed strokes come from the bitmap; the path drawn on top is the stroke still in
        // progress.
        canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
        //draw path with stroke paint
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new blank bitmap is made on every size change, so strokes drawn earlier are lost.
        drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!drawingEnabled)
            return false;
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMoved = false;
                Log.e("DrawingView", "onTouchEvent: DOWN");
                path.moveTo(touchX,touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoved = true;
                Log.e("DrawingView", "onTouchEvent: MOVE");
                path.lineTo(touchX, touchY);
                // Hides the edit controls while a stroke is being drawn.
                EditActivity.setControlsVisible(false);
                break;
            case MotionEvent.ACTION_UP:
                if(!touchMoved) {
                    if (context instanceof EditActivity)
                        ((EditActivity) context).switchMode(5);
                } else {
                    Log.e("DrawingView", "onTouchEvent: UP");
                    // The path is reset after committing so onDraw does not draw the stroke twice.
                    drawCanvas.drawPath(path, strokePaint);
                    path.reset();
                }
                touchMoved = false;
                break;
            default:
                // Other actions, such as cancel, return false without redrawing, and the path
                // keeps its segments.
                return false;
        }

        invalidate();

        return true;
    }


    public void setBrushSize(float size) {
        // Converts dp to pixels; for example, 10 dp at density 2.0 gives a 20 px stroke.
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics());
        brushSize = pixelAmount;
        strokePaint.setStrokeWidth(pixelAmount);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Super is not called, so only drawingEnabled changes and the View's own enabled state
        // stays as it was.
        drawingEnabled = enabled;
    }

    public void setErase(boolean isErase){
        if (isErase){
            //set erase true
            strokePaint.setAlpha(255);
            // With CLEAR mode, committed strokes turn bitmap pixels transparent instead of
            // painting color.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        else {
            strokePaint.setXfermode(null);
        }
    }


    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    public void setPaintColor(int newColor) {
        invalidate();
        paintColor = newColor;
        strokePaint.setColor(paintColor);
    }

    public void setupDrawing(Context context) {
        path = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        brushSize = getResources().getInteger(R.integer.small_size);
        lastBrushSize = brushSize;
        // Replaces the earlier 5f width; this resource value is used as raw pixels, without the dp
        // conversion done in setBrushSize.
        strokePaint.setStrokeWidth(brushSize);
        this.context = context;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
