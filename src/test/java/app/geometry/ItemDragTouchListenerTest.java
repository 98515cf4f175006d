/*
 * Drives EditActivity's canvas with synthetic touches and checks the views and static selection
 * fields it changes. One test drags and pinches text, one checks tap selection between texts and
 * an image, and one checks duplicate both with and without a selected image. TestApp.touch and
 * stroke build the events, and settle lets queued work finish before the asserts.
 */
package app.geometry;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.BorderedTextView;
import app.ui.OverlayParams;

import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.Activity.EditorTextTest;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Canvas items move, scale, rotate and are selected by touch; images duplicate. */
@RunWith(RobolectricTestRunner.class)
public class ItemDragTouchListenerTest {
    /**
     * Pointer index 1 shifted into the action bits, so POINTER_DOWN or POINTER_UP ORed with it
     * refers to the second finger.
     */
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    // Puts a second finger 20 px right of (x, y), turns it a quarter round and stretches it to 40 px.
    private static void pinch(View target, float x, float y) {
        TestApp.touch(target, ACTION_DOWN, x, y);
        TestApp.touch(target, ACTION_POINTER_DOWN | SECOND, x, y, x + 20, y);
        TestApp.touch(target, ACTION_MOVE, x, y, x, y + 40);
        TestApp.touch(target, ACTION_POINTER_UP | SECOND, x, y, x, y + 40);
        TestApp.touch(target, ACTION_UP, x, y);
    }

    @Test
    public void oneFingerMovesTwoFingersScaleAndRotateThroughTheCanvas() {
        EditActivity edit = EditorTextTest.openEditor();
        BorderedTextView text = EditorTextTest.addText(edit, "Move", 0);
        Rect hit = new Rect();
        text.getHitRect(hit);
        float x = hit.centerX(), y = hit.centerY(), x0 = text.getX(), y0 = text.getY();
        // The stroke is sent to the canvas, not the text, and moves the text under its start point
        // by the same 10 and 5 px.
        TestApp.stroke(EditActivity.canvasLayout, x, y, x + 10, y + 5);
        assertEquals(x0 + 10, text.getX(), 0.01f);
        assertEquals(y0 + 5, text.getY(), 0.01f);
        // Pinches at the text's moved centre, so both fingers start on the same item that was just
        // dragged.
        pinch(EditActivity.canvasLayout, x + 10, y + 5);
        assertEquals(4f, text.getScaleX(), 0.01f);
        assertEquals(90f, text.getRotation(), 0.1f);
        // The gesture also leaves the text selected.
        assertEquals(text.getId(), EditActivity.selectedTextId);
    }

    @Test
    public void aTapSelectsOneItemAtATimeAndATapOnTheSelectedOneClearsIt() {
        EditActivity edit = EditorTextTest.openEditor();
        BorderedTextView a = EditorTextTest.addText(edit, "A", 0), b = EditorTextTest.addText(edit, "B", 0);
        // Selection is shown by a background, so an unselected item has none.
        assertNull(a.getBackground());
        TestApp.stroke(a, 1, 1);
        assertEquals(a.getId(), EditActivity.selectedTextId);
        assertNull(b.getBackground());
        assertNotNull(a.getBackground());
        TestApp.stroke(a, 1, 1);
        // A second tap on the selected text clears the selection to -1 and removes its background.
        assertEquals(-1, EditActivity.selectedTextId);
        assertNull(a.getBackground());
        // Adding a sticker selects the new image, which is why its id can be looked up straight
        // after.
        edit.addSticker(new BitmapDrawable(edit.getResources(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        ImageView image = EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId);
        TestApp.stroke(b, 1, 1);
        assertEquals(b.getId(), EditActivity.selectedTextId);
        // Tapping text clears the image selection and the image's background, so only one item is
        // ever selected.
        assertEquals(-1, EditActivity.selectedImageId);
        assertNull(image.getBackground());
    }

    @Test
    public void duplicateCopiesTheSelectedImageWithItsParamsOrOpensTheImagePanel() {
        EditActivity edit = EditorTextTest.openEditor();
        edit.findViewById(R.id.tvDuplicate).performClick();
        // With no image selected, duplicate does not copy anything; it sets index 5 and shows the
        // image panel.
        assertEquals(5, EditActivity.selectedIndex);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llImagePanel).getVisibility());
        edit.addSticker(new BitmapDrawable(edit.getResources(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        TestApp.settle(200);
        ImageView image = EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId);
        // Pinches the image so its scale is no longer 1, and the stored params must follow the
        // view's scale.
        pinch(image, 5, 5);
        OverlayParams params = edit.imageParams.get(image.getId());
        assertEquals(image.getScaleX(), params.scaleX, 0);
        assertNotEquals(1f, params.scaleX, 0.01f);
        edit.findViewById(R.id.tvDuplicate).performClick();
        TestApp.settle(200);
        ImageView copy = EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId);
        // The copy gets a new id but the same scale and the very same drawable object, and it
        // becomes the selected item with a background.
        assertNotEquals(image.getId(), copy.getId());
        assertEquals(image.getScaleX(), copy.getScaleX(), 0);
        assertSame(params.drawable, edit.imageParams.get(copy.getId()).drawable);
        assertNotNull(copy.getDrawable());
        assertNotNull(copy.getBackground());
        // The copy is placed second from the top of the canvas children, just under the last
        // child.
        assertEquals(EditActivity.canvasLayout.getChildCount() - 2, EditActivity.canvasLayout.indexOfChild(copy));
    }
}
