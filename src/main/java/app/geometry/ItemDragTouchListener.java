package app.geometry;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.ui.AppUtils;
import app.ui.OverlayParams;

import com.dorvovik.memeplus.Activity.EditActivity;

/**
 * The touch listener of canvas items: one finger moves the item, two fingers scale and rotate it,
 * and a tap selects or deselects it. An image's OverlayParams follow its scale and rotation.
 */
public class ItemDragTouchListener implements View.OnTouchListener {

    private final EditActivity activity;
    private float downX, downY, lastX, lastY, startSpan, startAngle, startScale, startRotation;
    // Set once a second finger comes down; the gesture then neither moves nor counts as a tap.
    private boolean multiTouch;

    public ItemDragTouchListener(Context context) {
        this.activity = (EditActivity) context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                float[] start = pointsInParent(view, event);
                startSpan = span(start);
                startAngle = angle(start);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    float[] points = pointsInParent(view, event);
                    view.setScaleX(startScale * span(points) / startSpan);
                    view.setScaleY(view.getScaleX());
                    view.setRotation(startRotation + angle(points) - startAngle);
                } else if (!multiTouch) {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!multiTouch && AppUtils.isAClick(downX, event.getRawX(), downY, event.getRawY())) {
                    activity.setTool(view);
                }
                break;
        }
        OverlayParams params = activity.imageParams.get(view.getId());
        if (params != null) {
            params.scaleX = view.getScaleX();
            params.scaleY = view.getScaleY();
            params.rotation = view.getRotation();
        }
        return true;
    }

    // The first two pointers in the parent's coordinates, which the item's own scale and rotation
    // do not change.
    private static float[] pointsInParent(View view, MotionEvent event) {
        float[] points = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(points);
        return points;
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
