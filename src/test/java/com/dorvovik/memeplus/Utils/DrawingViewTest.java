/*
 * Tests the editor's drawing layer end to end under Robolectric with native graphics, driving it
 * with synthetic touches on the static canvasLayout. One test checks that a stroke shows live but
 * reaches drawBitmap only on ACTION_UP, then covers brush size, erasing and clearing. The other
 * checks that a tap with no movement turns drawing off and lets the touch select a sticker
 * beneath.
 */
package com.dorvovik.memeplus.Utils;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.dorvovik.memeplus.Activity.EditActivity.canvasLayout;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's drawing layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {
    private static final int RED = 0xFFE53935;
    private EditActivity editor;
    private DrawingView layer;

    @Before
    public void openEditor() {
        // Runs before each test, so every test starts the app afresh with RoomDB.instance cleared
        // and opens the first cell of the template grid.
        editor = TestApp.openTemplate(TestApp.start(), 0);
        layer = editor.topLayerView;
    }

    /**
     * Clicks the index-th child of the colour row; the tests below expect index 2 to draw RED and
     * index 0 to draw white.
     */
    private void pickColour(int index) {
        ((ViewGroup) editor.findViewById(R.id.llColours)).getChildAt(index).performClick();
    }

    @Test
    public void drawsTwoStrokesErasesPartOfOneAndClears() {
        editor.findViewById(R.id.tvDraw).performClick();
        assertTrue(layer.drawingEnabled);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llDrawPanel).getVisibility());
        View controls = editor.findViewById(R.id.llControls);

        pickColour(2);
        // Between DOWN and MOVE the stroke is only pending: the composed canvas shows red at (100,
        // 20) on the line from x 20 to 200, while drawBitmap there is still transparent and the
        // controls are hidden.
        TestApp.touch(canvasLayout, ACTION_DOWN, 20, 20);
        TestApp.touch(canvasLayout, ACTION_MOVE, 200, 20);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        assertEquals(RED, EditActivity.getBitmapFromView(editor, canvasLayout).getPixel(100, 20));
        assertEquals(0, layer.drawBitmap.getPixel(100, 20));
        // ACTION_UP commits the path into drawBitmap and shows the controls again.
        TestApp.touch(canvasLayout, ACTION_UP, 200, 20);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(RED, layer.drawBitmap.getPixel(100, 20));

        pickColour(0);
        editor.findViewById(R.id.tvBrush).performClick(); // 10 -> 20 dp: 10 px each side of the line
        TestApp.stroke(canvasLayout, 20, 100, 200, 100);
        assertEquals(Color.WHITE, layer.drawBitmap.getPixel(100, 108));

        editor.findViewById(R.id.tvEraser).performClick();
        // The eraser pass down x 100 from y 0 to 50 crosses the red line only at (100, 20); (50,
        // 20) lies off it and the white line at y 100 lies below its end, so both stay.
        TestApp.stroke(canvasLayout, 100, 0, 100, 50);
        assertEquals(0, layer.drawBitmap.getPixel(100, 20));
        assertEquals(RED, layer.drawBitmap.getPixel(50, 20));
        Bitmap meme = EditActivity.getBitmapFromView(editor, canvasLayout);
        assertEquals(RED, meme.getPixel(50, 20));
        assertEquals(Color.WHITE, meme.getPixel(100, 100));

        // Clear resets the whole layer to transparent.
        editor.findViewById(R.id.tvClear).performClick();
        assertEquals(0, layer.drawBitmap.getPixel(50, 20));
        assertEquals(0, layer.drawBitmap.getPixel(100, 100));
    }

    @Test
    public void tapWithoutMoveDrawsNothingAndDrawingOffPassesTouchesOn() {
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        editor.addSticker(new BitmapDrawable(editor.getResources(), image));
        TestApp.settle(300);
        View sticker = canvasLayout.findViewById(EditActivity.selectedImageId);
        float x = sticker.getX() + sticker.getWidth() / 2f, y = sticker.getY() + sticker.getHeight() / 2f;
        editor.findViewById(R.id.tvDraw).performClick();

        // One point gives DOWN then UP at the same spot with no MOVE, so no path is drawn, drawing
        // mode ends and the touch selects the sticker under it.
        TestApp.stroke(canvasLayout, x, y);
        assertEquals(0, layer.drawBitmap.getPixel((int) x, (int) y));
        assertFalse(layer.drawingEnabled);
        assertEquals(5, EditActivity.selectedIndex);
        assertEquals(sticker.getId(), EditActivity.selectedImageId);

        TestApp.stroke(canvasLayout, x, y); // now the sticker beneath takes the tap: deselected
        assertEquals(-1, EditActivity.selectedImageId);
    }
}
