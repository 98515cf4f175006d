/*
 * Redo button handler for the eraser's DrawView. It moves the newest redo entry onto the undo
 * stack, updates the enabled state of both buttons and redraws. An entry whose second element is
 * set holds a whole bitmap.
 */
package app.ui.eraser;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.dorvovik.memeplus.Utils.BGEraser.DrawView;
import com.dorvovik.memeplus.Utils.BGEraser.EraseActivity;

public class RedoListener implements View.OnClickListener {

    public final EraseActivity activity;

    public RedoListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DrawView dv = activity.drawView;
        if (dv.redoStack.size() > 0) {
            Pair dp = dv.redoStack.pop();
            // An entry holding a bitmap swaps the whole image; otherwise it is a single step
            if (dp.second != null) {
                // Pushes the bitmap being replaced, so undo can swap it back in.
                dv.undoStack.push(new Pair<>(null, dv.imageBitmap));
                dv.imageBitmap = (Bitmap) dp.second;
            } else {
                dv.undoStack.push(dp);
            }

            // Redo is disabled once its stack is empty; undo is enabled because it has just
            // received an entry.
            if (dv.redoStack.isEmpty()) DrawView.setButtonEnabled(dv.redoButton, false);
            DrawView.setButtonEnabled(dv.undoButton, true);
            dv.invalidate();
        }
    }
}
