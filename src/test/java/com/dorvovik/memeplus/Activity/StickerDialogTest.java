/*
 * Tests the sticker dialog that the editor's sticker button opens. Setup opens the first template
 * and then the dialog. list and adapter reach the first rvTemplate in the dialog and, by
 * reflection, its adapter field; pick clicks an item and waits for it to load. openDialog replaces
 * the dialog field, so the helpers act on the latest dialog. Going by the switches, type 1 items
 * are stickers and type 0 items templates.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.geometry.ItemDragTouchListener;
import app.memes.templates.TemplateAdapter;
import app.sticker.data.StickerTemplate;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The sticker dialog lists stickers and templates and adds the picked one to the canvas. */
@RunWith(RobolectricTestRunner.class)
public class StickerDialogTest {
    private EditActivity edit;
    private Dialog dialog;

    @Before
    public void openEditor() {
        edit = TestApp.openTemplate(TestApp.start(), 0);
        openDialog();
    }

    private void openDialog() {
        edit.findViewById(R.id.tvSticker).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // One second of looper time lets the dialog's lists load.
        TestApp.settle(1000);
    }

    // The list of the dialog's first page (Most used).
    private RecyclerView list() {
        // findViewById returns the first rvTemplate in the hierarchy, taken as the first page's
        // list.
        return dialog.findViewById(R.id.rvTemplate);
    }

    private TemplateAdapter adapter() {
        return ReflectionHelpers.getField(list(), "adapter");
    }

    private void pick(int position) {
        // getChildAt counts laid-out children, so position is among the items on screen.
        list().getChildAt(position).findViewById(R.id.flItemTemplate).performClick();
        TestApp.settle(1000);
    }

    @Test
    public void addsTwoStickersFromTheStart() {
        int before = EditActivity.canvasLayout.getChildCount();
        pick(0);
        // Picking closes the dialog, so it is opened again for the second sticker.
        assertFalse(dialog.isShowing());
        openDialog();
        pick(1);
        assertEquals(before + 2, EditActivity.canvasLayout.getChildCount());
        // Each new sticker goes just below the top layer, which stays last, so the child at before
        // is the second sticker picked, the one now selected.
        assertSame(edit.topLayerView, EditActivity.canvasLayout.getChildAt(before + 1));
        ImageView sticker = (ImageView) EditActivity.canvasLayout.getChildAt(before);
        assertEquals(sticker.getId(), EditActivity.selectedImageId);
        assertNotNull(sticker.getDrawable());
        assertNotNull(edit.imageParams.get(sticker.getId()));
        assertTrue(shadowOf(sticker).getOnTouchListener() instanceof ItemDragTouchListener);
        // Centred horizontally, within one pixel.
        assertEquals((EditActivity.canvasLayout.getWidth() - sticker.getWidth()) / 2f, sticker.getX(), 1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aStickerWiderThanHalfTheCanvasIsHalvedAndCentred() {
        // Example: on a 1000-wide canvas the 980×40 bitmap is wider than half, so it is shown 980
        // / 2 = 490 wide and centred both ways.
        edit.addSticker(new BitmapDrawable(edit.getResources(), Bitmap.createBitmap(EditActivity.canvasLayout.getWidth() - 20, 40, Bitmap.Config.ARGB_8888)));
        TestApp.settle(300);
        ImageView sticker = EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId);
        assertEquals((EditActivity.canvasLayout.getWidth() - 20) / 2, sticker.getWidth());
        assertEquals((EditActivity.canvasLayout.getWidth() - sticker.getWidth()) / 2f, sticker.getX(), 1);
        assertEquals((EditActivity.canvasLayout.getHeight() - sticker.getHeight()) / 2f, sticker.getY(), 1);
    }

    // The item types the adapter of the page at position lists.
    private Set<Long> types(int position) {
        // Only pages the view pager has built are its children, so only those are checked.
        View page = ((ViewGroup) dialog.findViewById(R.id.vpTemplate)).getChildAt(position);
        TemplateAdapter a = ReflectionHelpers.getField(page.findViewById(R.id.rvTemplate), "adapter");
        Set<Long> types = new HashSet<>();
        for (Object item : a.items) if (item instanceof StickerTemplate) types.add(((StickerTemplate) item).type);
        return types;
    }

    @Test
    public void switchesChooseTheTypesOfEveryBuiltPage() {
        SwitchMaterial stickers = dialog.findViewById(R.id.swSticker), templates = dialog.findViewById(R.id.swTemplate);
        // Both switches start on, so the first page lists both types.
        assertEquals(Set.of(0L, 1L), types(0));
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("cat");
        templates.setChecked(false);
        // The switch change applies the typed query at once, before any search delay has passed.
        assertEquals("cat", adapter().searchQuery);
        TestApp.settle(1000);
        assertEquals(Set.of(1L), types(0));
        assertEquals(Set.of(1L), types(1));
        stickers.setChecked(false);
        TestApp.settle(500);
        // With both types off, the list hides and a message shows in its place.
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvMsg).getVisibility());
        templates.setChecked(true);
        TestApp.settle(1000);
        assertEquals(Set.of(0L), types(0));
        assertEquals(Set.of(0L), types(1));
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvMsg).getVisibility());
    }

    @Test
    public void searchRunsOneSecondAfterTheLastChange() throws InterruptedException {
        EditText search = dialog.findViewById(R.id.etSearch);
        TemplateAdapter old = adapter();
        search.setText("ca");
        TestApp.settle(500);
        search.setText("cat");
        TestApp.settle(500);
        // Each change restarts the one-second wait, so 500 ms after the second change the adapter
        // is still the old one.
        assertSame(old, adapter());
        Thread.sleep(600);
        TestApp.settle(1000);
        // Once more time has passed, a new adapter holds the query and lists only items whose
        // keywords contain it.
        assertEquals("cat", adapter().searchQuery);
        assertFalse(adapter().items.isEmpty());
        for (Object item : adapter().items) {
            if (item instanceof StickerTemplate) assertTrue(((StickerTemplate) item).keywords.contains("cat"));
        }
    }

    @Test
    public void failedLoadShowsToastAndAddsNothing() {
        ((StickerTemplate) adapter().items.get(0)).url = "stubs/seed/images/missing.png";
        int before = EditActivity.canvasLayout.getChildCount();
        pick(0);
        assertEquals("Failed to load sticker!", ShadowToast.getTextOfLatestToast());
        // The failed load adds nothing to the canvas.
        assertEquals(before, EditActivity.canvasLayout.getChildCount());
    }
}
