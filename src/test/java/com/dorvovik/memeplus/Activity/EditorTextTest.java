/*
 * Robolectric tests for the editor's text tools. openEditor starts the app and opens the first
 * template. addText goes through the add-text dialog and reads the result from the static
 * EditActivity.selectedTextId and canvasLayout. The tests check placement, selection, the two text
 * types, duplication, and how font, alignment and size are applied. fontIndexes, alignIndexes and
 * textSizeIndexes map each text's view id to its current choice, which is why a duplicate must get
 * entries of its own.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BorderedTextView;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding text through the dialog, duplicating it, and its font, alignment and size. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {

    /** Types text into the add-text dialog with the picker at type and taps add; returns the selected text. */
    public static BorderedTextView addText(EditActivity edit, String text, int type) {
        edit.findViewById(R.id.tvText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etText)).setText(text);
        ((NumberPicker) dialog.findViewById(R.id.npType)).setValue(type);
        dialog.findViewById(R.id.tvAdd).performClick();
        TestApp.settle(200);
        // null is returned only while no text is selected; if an earlier text is still selected, a
        // failed add returns that earlier text.
        return EditActivity.selectedTextId == -1 ? null : EditActivity.canvasLayout.findViewById(EditActivity.selectedTextId);
    }

    public static EditActivity openEditor() {
        return TestApp.openTemplate(TestApp.start(), 0);
    }

    @Test
    public void addTextPutsItCentredAtTwiceItsSizeBelowTheTopLayerAndSelected() {
        EditActivity edit = openEditor();
        BorderedTextView text = addText(edit, "Hello", 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hello", text.getText().toString());
        // One child stays above the new text, so it lands at count minus two.
        assertEquals(EditActivity.canvasLayout.getChildCount() - 2, EditActivity.canvasLayout.indexOfChild(text));
        assertEquals(2f, text.getScaleX(), 0);
        // With scale 2, centring uses twice the width: on a 1000-pixel canvas with a 100-pixel
        // text, x is (1000 - 200) / 2 = 400. The 0.5 tolerance allows for rounding.
        assertEquals((EditActivity.canvasLayout.getWidth() - 2 * text.getWidth()) / 2f, text.getX(), 0.5f);
        assertEquals((EditActivity.canvasLayout.getHeight() - 2 * text.getHeight()) / 2f, text.getY(), 0.5f);
        // The selected text shows a background; the duplicate test expects it to be cleared once
        // the text is no longer selected.
        assertNotNull(text.getBackground());
    }

    @Test
    public void emptyTextKeepsTheDialogWithAnError() {
        EditActivity edit = openEditor();
        int children = EditActivity.canvasLayout.getChildCount();
        assertNull(addText(edit, "", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter text", ((TextView) dialog.findViewById(R.id.etText)).getError().toString());
        // No text view was added to the canvas.
        assertEquals(children, EditActivity.canvasLayout.getChildCount());
    }

    @Test
    public void typeZeroIsBlackWithShadowTypeOneIsOutlinedYellowOverTheTemplate() {
        EditActivity edit = openEditor();
        BorderedTextView shadow = addText(edit, "a", 0), outline = addText(edit, "b", 1);
        assertEquals(Color.BLACK, shadow.getCurrentTextColor());
        assertTrue(shadow.getShadowRadius() > 0);
        assertEquals(edit.getColor(R.color.yellow), outline.getColor());
        // The type 1 text is drawn with a transparent fill, while its yellow is held in getColor.
        assertEquals(Color.TRANSPARENT, outline.getCurrentTextColor());
        // Both dimensions are cast to int, which truncates, and both text types must share that
        // padding.
        int side = (int) edit.getResources().getDimension(R.dimen._15sdp), top = (int) edit.getResources().getDimension(R.dimen._5sdp);
        for (BorderedTextView t : new BorderedTextView[]{shadow, outline}) {
            assertEquals(side, t.getPaddingLeft());
            assertEquals(top, t.getPaddingTop());
        }
    }

    @Test
    public void alignButtonIsActiveOnlyWhenTheSelectedTextHasMoreThanOneLine() {
        EditActivity edit = openEditor();
        BorderedTextView two = addText(edit, "Two\nlines", 0), one = addText(edit, "One", 0);
        int gravity = one.getGravity();
        assertFalse(edit.textAlignButton.isActivated());
        edit.textAlignButton.performClick();
        // While the selected text has one line, the inactive button leaves its gravity unchanged.
        assertEquals(gravity, one.getGravity());
        // Stroking the two-line text selects it, which turns the button active.
        TestApp.stroke(two, 1, 1);
        TestApp.settle(100);
        assertTrue(edit.textAlignButton.isActivated());
    }

    @Test
    public void duplicateCopiesTheSelectedTextAndKeepsTheMapsInStep() {
        EditActivity edit = openEditor();
        BorderedTextView text = addText(edit, "Top\ntext", 1);
        // This size tap happens before duplicating, so the original's size index is 1 and the copy
        // inherits it.
        edit.findViewById(R.id.tvSize).performClick();
        edit.findViewById(R.id.tvDuplicate).performClick();
        TestApp.settle(200);
        BorderedTextView copy = EditActivity.canvasLayout.findViewById(EditActivity.selectedTextId);
        assertNotEquals(text.getId(), copy.getId());
        assertEquals("Top\ntext", copy.getText().toString());
        assertEquals(1, copy.getType());
        assertEquals(text.getColor(), copy.getColor());
        assertEquals(text.getGravity(), copy.getGravity());
        assertEquals(text.getTypeface(), copy.getTypeface());
        assertEquals(text.getTextSize(), copy.getTextSize(), 0);
        // The copy is now selected, so the original loses its selection background.
        assertNull(text.getBackground());
        for (SparseIntArray map : new SparseIntArray[]{edit.fontIndexes, edit.alignIndexes, edit.textSizeIndexes})
            assertEquals(map.get(text.getId()), map.get(copy.getId()));
        edit.findViewById(R.id.tvSize).performClick();
        // The second size tap moves only the copy to index 2, which shows the entries are kept per
        // view id.
        assertEquals(2, edit.textSizeIndexes.get(copy.getId()));
        assertEquals(1, edit.textSizeIndexes.get(text.getId()));
    }

    @Test
    public void fontAlignAndSizeStyleTheSelectedText() {
        EditActivity edit = openEditor();
        BorderedTextView text = addText(edit, "Two\nlines", 0);
        edit.findViewById(R.id.tvFont).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.settle(100);
        // The font dialog's content holds the list as its first child, with one row per entry in
        // fontPaths.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(edit.fontPaths.length, list.getCount());
        list.getChildAt(1).performClick();
        assertEquals(Typeface.createFromAsset(edit.getAssets(), edit.fontPaths[1]), text.getTypeface());
        assertFalse(dialog.isShowing());
        // The text has two lines, so the align button is active after the font change.
        assertTrue(edit.textAlignButton.isActivated());
        edit.textAlignButton.performClick();
        // The two presses give gravities[2] and then gravities[0], so the cycle wraps after its
        // last entry.
        assertEquals(edit.gravities[2], text.getGravity());
        edit.textAlignButton.performClick();
        assertEquals(edit.gravities[0], text.getGravity());
        for (int i = 1; i <= 3; i++) {
            edit.findViewById(R.id.tvSize).performClick();
            // Dividing the pixel size by scaledDensity turns it back into sp. Presses 1, 2 and 3
            // expect textSizes[1], [2] and [0], so the third press wraps to the first size.
            assertEquals(edit.textSizes[i % 3], text.getTextSize() / edit.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        }
    }
}
