/*
 * Dismisses a dialog when the user lifts a finger after a mostly vertical downward drag of more
 * than 200 pixels on the view this listener is attached to. ACTION_DOWN stores the start point in
 * downX and downY, and ACTION_UP compares the end point with it. The two events must therefore
 * arrive in that order for one gesture.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dorvovik.memeplus.Activity.EditActivity;

public class EditSwipeDismissTouchListener implements View.OnTouchListener {

    private final EditActivity activity;
    private final Dialog dialog;
    private int downX;
    private int downY;

    public EditSwipeDismissTouchListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Every branch returns false, so the touch is never consumed and the view still gets its
        // own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                return false;
            }
            case MotionEvent.ACTION_UP: {
                int upX = (int) event.getX();
                int upY = (int) event.getY();

                int deltaX = downX - upX;
                int deltaY = downY - upY;

                // Vertical movement must dominate. Down at y=100 and up at y=400 with 20 pixels of
                // sideways drift gives deltaY=-300, so the dialog is dismissed; an upward drag of
                // the same size only logs.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (Math.abs(deltaY) > 200) {
                        if (deltaY < 0) {
                            Log.e("EditActivity", "onTouch: down");
                            dialog.dismiss();

                        }
                        if (deltaY > 0) {
                            Log.e("EditActivity", "onTouch: up");
                        }
                        return false;
                    }
                } else {
                    return false; // We don't consume the event
                }
            }
            default:
                return false;
        }
    }
}
