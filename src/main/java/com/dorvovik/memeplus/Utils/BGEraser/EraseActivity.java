/*
 * Lets the user erase parts of an image in a DrawView and hands the result to CutoutTask for
 * saving. A missing data Uri, or an image that fails to load, ends the screen at once as
 * cancelled. handleError is the failure path that a save error leads to.
 */
package com.dorvovik.memeplus.Utils.BGEraser;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.AppUtils;
import app.ui.eraser.CutoutTask;
import app.ui.eraser.RedoListener;
import app.ui.eraser.UndoListener;

import com.dorvovik.memeplus.R;

/**
 * Erases the background of the image given as data; done saves the result (CutoutTask), which
 * returns it as extra CUTOUT_EXTRA_RESULT. Back, or no image, returns RESULT_CANCELED.
 */
public class EraseActivity extends AppCompatActivity {
    public DrawView drawView;
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        drawView = findViewById(R.id.drawView);
        progressView = findViewById(R.id.progressView);
        // With no data Uri nothing is loaded; a Uri that cannot be read also leaves image null.
        Drawable image = getIntent().getData() == null ? null : AppUtils.loadDrawableFromUri(this, getIntent().getData());
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            // Stops here so nothing below touches a screen that is already finishing.
            return;
        }
        drawView.imageBitmap = AppUtils.drawableToBitmap(image);
        drawView.undoButton = findViewById(R.id.ivUndo);
        drawView.redoButton = findViewById(R.id.ivRedo);
        // Both buttons start disabled because the undo and redo stacks start empty.
        DrawView.setButtonEnabled(drawView.undoButton, false);
        DrawView.setButtonEnabled(drawView.redoButton, false);
        drawView.undoButton.setOnClickListener(new UndoListener(this));
        drawView.redoButton.setOnClickListener(new RedoListener(this));
        // The erased bitmap is built on the UI thread at the moment of the tap and then passed to
        // the task.
        findViewById(R.id.ivDone).setOnClickListener(v -> new CutoutTask(this).execute(drawView.getResultBitmap()));
    }

    /**
     * Hides the progress view, shows the exception message and closes with RESULT_CANCELED, so the
     * caller gets no result extra.
     */
    public void handleError(Exception e) {
        progressView.setVisibility(View.GONE);
        AppUtils.showToast(this, "Failed to save image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
