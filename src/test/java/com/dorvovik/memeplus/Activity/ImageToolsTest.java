/*
 * Drives the crop and eraser screens end to end under Robolectric with native graphics. Setup puts
 * a 100×60 sticker on a template's canvas, red on its left half and blue on its right, and the
 * editor selects it. open taps a tool, checks which screen the editor started for a result and
 * builds that screen from the same intent. A test then works the screen, and returnResult hands
 * its result code and intent back to the editor. The field started links the two helpers, so
 * returnResult must follow open. The two coloured halves let single pixels show which part of the
 * image survived.
 */
package com.dorvovik.memeplus.Activity;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppUtils;
import app.ui.eraser.CutoutTask;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;
import com.dorvovik.memeplus.Utils.BGEraser.DrawView;
import com.dorvovik.memeplus.Utils.BGEraser.EraseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Crop and background eraser, on a sticker on the editor's canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {
    private EditActivity editor;
    private ImageView sticker;
    /**
     * Set by open and read by returnResult, which delivers the screen's result against the intent
     * the editor started it with.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void stickerOnCanvas() {
        editor = TestApp.openTemplate(TestApp.start(), 0);
        Bitmap image = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // Columns 50 to 99 turn blue, so x 0–49 is red and x 50–99 blue; the tests read row 30 at
        // x 5, 25, 50, 75 and 95.
        for (int x = 50; x < 100; x++) for (int y = 0; y < 60; y++) image.setPixel(x, y, Color.BLUE);
        editor.addSticker(new BitmapDrawable(editor.getResources(), image));
        TestApp.settle(300);
        // The sticker is looked up only after settling, through the editor's static canvas layout
        // and its selected-image id.
        sticker = EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId);
    }

    // Taps the tool and builds the screen it starts for a result.
    private <T extends Activity> T open(int tool, Class<T> screen) {
        editor.findViewById(tool).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult();
        // Fails early if the tool opened some other screen, before one is built from the intent.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The shadow only records the started intent and launches nothing, so the screen is built
        // and set up by hand with that intent.
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        TestApp.settle(500);
        return activity;
    }

    // Hands the screen's result to the editor and returns the sticker's image then.
    private Bitmap returnResult(Activity screen) {
        // Only a screen that has called finish has its result handed over.
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Whatever the result, the drawable shown must be the same object the editor stores in
        // imageParams for the sticker's id.
        assertSame(sticker.getDrawable(), editor.imageParams.get(sticker.getId()).drawable);
        return AppUtils.drawableToBitmap(sticker.getDrawable());
    }

    // Strokes the eraser down the view at the fraction of the image's width.
    private static void erase(DrawView view, float at) {
        // s fits the 100×60 image into the view with its aspect kept, and the image is centred, so
        // its left edge is half the leftover width. Example: a 400×300 view gives s = min(4, 5) =
        // 4, left edge (400 − 400) / 2 = 0, and at = 0.5 gives x = 200, the red–blue border.
        float s = Math.min(view.getWidth() / 100f, view.getHeight() / 60f), x = (view.getWidth() - 100 * s) / 2 + at * 100 * s;
        // The stroke runs the full height of the view, so it crosses every row of the image at
        // that column.
        TestApp.stroke(view, x, 0, x, view.getHeight());
    }

    @Test
    public void cropKeepsTheWindowTheFingerLeft() {
        FreeCropActivity crop = open(R.id.tvCrop, FreeCropActivity.class);
        View view = crop.cropImageView;
        // Same fit-and-centre mapping as erase: left is the image's left edge in view pixels.
        float s = Math.min(view.getWidth() / 100f, view.getHeight() / 60f), left = (view.getWidth() - 100 * s) / 2;
        // Drags the crop window's left side from the image's edge to 50 image pixels in, leaving
        // only the blue right half.
        TestApp.stroke(view, left, view.getHeight() / 2f, left + 50 * s, view.getHeight() / 2f);
        crop.doneButton.performClick();
        TestApp.settle(500);
        assertEquals(RESULT_OK, shadowOf(crop).getResultCode());
        File file = new File(shadowOf(crop).getResultIntent().getData().getPath());
        // The result must be a file in the crop screen's cache directory, and decoding it must
        // report JPEG.
        assertEquals(crop.getCacheDir(), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        Bitmap cropped = returnResult(crop);
        assertEquals(50, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        // Column 5 of the 50-wide result is column 55 of the original, in the blue half; JPEG
        // shifts colours slightly, so thresholds are checked, not exact values.
        assertTrue(Color.blue(cropped.getPixel(5, 30)) > 200 && Color.red(cropped.getPixel(5, 30)) < 50);
        // The editor's record of the sticker must take the new width of 50.
        assertEquals(50f, editor.imageParams.get(sticker.getId()).width, 0);
    }

    @Test
    public void eraserCutsOutTheImage() {
        EraseActivity eraser = open(R.id.tvErase, EraseActivity.class);
        erase(eraser.drawView, 0.5f);
        eraser.findViewById(R.id.ivDone).performClick();
        TestApp.settle(500);
        assertEquals(RESULT_OK, shadowOf(eraser).getResultCode());
        assertNotNull(shadowOf(eraser).getResultIntent().getParcelableExtra("CUTOUT_EXTRA_RESULT"));
        Bitmap cutout = returnResult(eraser);
        // The stroke at 0.5 fell on column 50, which ends fully transparent, while columns 5 and
        // 95 keep their exact colours, unlike the JPEG crop.
        assertEquals(0, Color.alpha(cutout.getPixel(50, 30)));
        assertEquals(Color.RED, cutout.getPixel(5, 30));
        assertEquals(Color.BLUE, cutout.getPixel(95, 30));
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndEnableTheirButtons() {
        DrawView view = open(R.id.tvErase, EraseActivity.class).drawView;
        // A fresh eraser has nothing to undo or redo.
        assertFalse(view.undoButton.isEnabled());
        assertFalse(view.redoButton.isEnabled());
        erase(view, 0.25f);
        erase(view, 0.75f);
        assertTrue(view.undoButton.isEnabled());
        view.undoButton.performClick();
        // One undo removes the second stroke, at 75, so blue returns there, while the first, at
        // 25, stays erased; 0 is fully transparent black.
        assertEquals(Color.BLUE, view.getResultBitmap().getPixel(75, 30));
        assertEquals(0, view.getResultBitmap().getPixel(25, 30));
        assertTrue(view.undoButton.isEnabled() && view.redoButton.isEnabled());
        view.undoButton.performClick();
        // With both strokes undone, undo turns off and red returns at 25.
        assertFalse(view.undoButton.isEnabled());
        assertEquals(Color.RED, view.getResultBitmap().getPixel(25, 30));
        view.redoButton.performClick();
        assertEquals(0, view.getResultBitmap().getPixel(25, 30));
        // Redo replayed the first stroke, leaving only the second on the redo stack.
        assertEquals(1, view.redoStack.size());
        erase(view, 0.5f); // a new stroke drops what could be redone
        assertTrue(view.redoStack.isEmpty());
        assertFalse(view.redoButton.isEnabled());
        // The undo stack holds the redone stroke and the new one.
        assertEquals(2, view.undoStack.size());
    }

    @Test
    public void cancelledAndFailedEditsLeaveTheImage() throws Exception {
        Drawable before = sticker.getDrawable();
        FreeCropActivity crop = open(R.id.tvCrop, FreeCropActivity.class);
        crop.backButton.performClick();
        assertEquals(RESULT_CANCELED, shadowOf(crop).getResultCode());
        returnResult(crop);
        assertSame(before, sticker.getDrawable());
        // A crop screen built with no intent finishes at once.
        assertTrue(Robolectric.buildActivity(FreeCropActivity.class).setup().get().isFinishing());

        EraseActivity eraser = open(R.id.tvErase, EraseActivity.class);
        File cache = eraser.getCacheDir();
        // The cache directory is emptied so it can be deleted and a plain file can take its name.
        for (File f : cache.listFiles()) f.delete();
        assertTrue(cache.delete());
        try {
            assertTrue(cache.createNewFile()); // no cut-out can be saved there
            eraser.findViewById(R.id.ivDone).performClick();
            TestApp.settle(500);
        } finally {
            cache.delete();
            cache.mkdir();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to save image"));
        assertEquals(RESULT_CANCELED, shadowOf(eraser).getResultCode());
        returnResult(eraser);
        assertSame(before, sticker.getDrawable());
        // A CutoutTask whose activityRef is cleared must accept a failed result without a screen;
        // the test passes if onPostExecute throws nothing.
        CutoutTask late = new CutoutTask(eraser);
        late.activityRef.clear(); // the screen was collected while the file was written
        late.onPostExecute(new Pair<>(null, new IOException()));
    }
}
