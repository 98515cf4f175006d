/*
 * Undo button handler for the eraser's DrawView, the mirror of redo. It moves the newest undo
 * entry onto the redo stack, swapping in its bitmap when the entry has one, then updates both
 * buttons and redraws.
 */
package app.ui.eraser;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.dorvovik.memeplus.Utils.BGEraser.DrawView;
import com.dorvovik.memeplus.Utils.BGEraser.EraseActivity;

public class UndoListener implements View.OnClickListener {

    public final EraseActivity activity;

    public UndoListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DrawView dv = activity.drawView;
        if (dv.undoStack.size() > 0) {
            Pair dp = dv.undoStack.pop();
            // An entry holding a bitmap swaps the whole image; otherwise it is a single step
            if (dp.second != null) {
                // Pushes the current bitmap before replacing it, so redo can restore it.
                dv.redoStack.push(new Pair<>(null, dv.imageBitmap));
                dv.imageBitmap = (Bitmap) dp.second;
            } else {
                dv.redoStack.push(dp);
            }

            // Undo is disabled once its stack is empty; redo is enabled because it has just
            // received an entry.
            if (dv.undoStack.isEmpty()) DrawView.setButtonEnabled(dv.undoButton, false);
            DrawView.setButtonEnabled(dv.redoButton, true);
            dv.invalidate();
        }
    }
}
