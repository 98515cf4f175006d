/*
 * Builds a meme editor around one canvas layout: the background image, the text and image items
 * added later, and the drawing view. Selection lives in static ids that the click handlers,
 * setTool and ShareClickListener all read and reset, while per-item state sits in sparse arrays
 * keyed by view id. setTool moves the selection and calls switchMode, which turns drawing on or
 * off and picks the panel. editImage and onActivityResult form a round trip that swaps the
 * selected image's drawable. The static helpers reach the screen only through canvasLayout, so
 * they work only after onCreate has assigned it.
 */
package com.dorvovik.memeplus.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import app.editor.listeners.AddTextClickListener;
import app.editor.listeners.DismissAndFinishClickListener;
import app.editor.listeners.DismissEnableListener;
import app.editor.listeners.EditBannerAdListener;
import app.editor.listeners.EditDismissListener;
import app.editor.listeners.EditNativeAdListener;
import app.editor.listeners.EditSwipeDismissTouchListener;
import app.editor.listeners.FacebookShareClickListener;
import app.editor.listeners.GenericShareClickListener;
import app.editor.listeners.InstagramShareClickListener;
import app.editor.listeners.RedditShareClickListener;
import app.editor.listeners.SnapchatShareClickListener;
import app.editor.listeners.SwipeDownDismissTouchListener;
import app.editor.listeners.TitleImageUpdater;
import app.editor.listeners.TwitterShareClickListener;
import app.editor.listeners.WhatsAppShareClickListener;
import app.geometry.ItemDragTouchListener;
import app.memes.templates.FontListAdapter;
import app.ui.AppUtils;
import app.ui.BorderedTextView;
import app.ui.OverlayParams;
import com.bumptech.glide.Glide;

import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.Utils.BGEraser.EraseActivity;
import com.dorvovik.memeplus.Utils.DrawingView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Arrays;

/**
 * The meme editor: the template from extra "image" as background, text and image items above it
 * (selected one at a time through setTool), the drawing layer on top, and the tools below. Panels
 * follow the tool bar: 0 text, 1 font, 2 align, 3 size, 4 draw, 5 sticker; only 4 and 5 have options.
 */
public class EditActivity extends AppCompatActivity {
    /**
     * Static and assigned in each onCreate, so it points at the most recently created editor;
     * setEditMode and setControlsVisible dereference it with no null check.
     */
    public static ConstraintLayout canvasLayout;
    /**
     * -1 means nothing is selected; after any setTool call at most one of the two item ids differs
     * from -1. selectedIndex only records the last panel passed to selectPanel.
     */
    public static int selectedTextId = -1, selectedImageId = -1, selectedIndex = -1;
    public static int activeColor = Color.YELLOW, inactiveColor = Color.GRAY;
    /**
     * Request codes that editImage sends and onActivityResult reads back; they decide only where
     * the result uri is taken from.
     */
    private static final int CROP = 1, ERASE = 2;

    public Context context;
    public ImageView backgroundImage, doneButton;
    public DrawingView topLayerView;
    public View textAlignButton;
    /**
     * Asset paths handed to FontListAdapter; the position in this array is what a font index
     * refers to.
     */
    public String[] fontPaths = {"fonts/Impact.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    /**
     * Each of the three option arrays has three entries, and next wraps modulo the array's length,
     * so adding an entry extends the cycle with no other change.
     */
    public int[] gravities = {Gravity.CENTER, Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL};
    /**
     * Passed to TextView.setTextSize(float), which reads them in scaled pixels.
     */
    public float[] textSizes = {20, 28, 36};
    // Per text id: index into fontPaths, gravities and textSizes.
    public SparseIntArray fontIndexes = new SparseIntArray(), alignIndexes = new SparseIntArray(), textSizeIndexes = new SparseIntArray();
    /**
     * Keyed by image view id. setImage fills in the drawable and its pixel size,
     * ItemDragTouchListener writes scale and rotation on every touch, and editImage reads the
     * drawable back.
     */
    public SparseArray<OverlayParams> imageParams = new SparseArray<>();
    /**
     * Set once per onCreate, so every save from this editor instance uses the same file name.
     */
    public String imageName;
    /**
     * Loaded at the end of onCreate, with its callbacks going to EditNativeAdListener.
     */
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or each lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        context = this;
        AppUtils.monitorNetworkConnection(context);
        // Static fields outlive the previous editor, so a stale selection would otherwise point at
        // ids from a layout that no longer exists.
        selectedTextId = selectedImageId = selectedIndex = -1;
        imageName = "Meme" + AppUtils.getUtcTimeMillis();
        canvasLayout = findViewById(R.id.clCanvas);
        backgroundImage = findViewById(R.id.ivBackground);
        topLayerView = findViewById(R.id.drawingView);
        textAlignButton = findViewById(R.id.llTextAlign);
        doneButton = findViewById(R.id.ivDone);
        // The extra is read as a string and handed straight to Glide, which shows the placeholder
        // until the load finishes.
        Glide.with(context).load(getIntent().getStringExtra("image")).placeholder(R.mipmap.placeholder).into(backgroundImage);

        // Both listeners are built once and shared; the duplicate button below picks the text one
        // whenever a text is selected and the image one in every other case, including no
        // selection.
        DuplicateToolClickListener copyText = new DuplicateToolClickListener(this);
        AddImageClickListener copyImage = new AddImageClickListener(this);
        findViewById(R.id.tvText).setOnClickListener(v -> showAddTextDialog());
        findViewById(R.id.tvFont).setOnClickListener(v -> showFontDialog());
        textAlignButton.setOnClickListener(v -> {
            // next advances the text's entry in alignIndexes; a new text reads 0 (centre), so taps
            // give left, right, then centre again.
            if (selectedTextId != -1 && textAlignButton.isActivated())
                selectedText().setGravity(gravities[next(alignIndexes, gravities.length)]);
        });
        findViewById(R.id.tvSize).setOnClickListener(v -> {
            // A text with no entry reads 0 (size 20), so the first tap gives 28, then 36, then
            // back to 20.
            if (selectedTextId != -1) selectedText().setTextSize(textSizes[next(textSizeIndexes, textSizes.length)]);
        });
        // Drawing mode also deselects nothing; the selected item stays selected while panel 4
        // shows.
        findViewById(R.id.tvDraw).setOnClickListener(v -> switchMode(4));
        findViewById(R.id.tvSticker).setOnClickListener(new AddStickerDialogClickListener(this));
        findViewById(R.id.tvDuplicate).setOnClickListener(v -> (selectedTextId != -1 ? copyText : copyImage).onClick(v));
        // Both edit buttons do nothing unless an image is selected (editImage returns early).
        findViewById(R.id.tvCrop).setOnClickListener(v -> editImage(FreeCropActivity.class, CROP));
        findViewById(R.id.tvErase).setOnClickListener(v -> editImage(EraseActivity.class, ERASE));
        ViewGroup colours = findViewById(R.id.llColours);
        // Each swatch must have a ColorDrawable background, or the cast in its click handler
        // throws ClassCastException; choosing a colour also leaves eraser mode.
        for (int i = 0; i < colours.getChildCount(); i++) {
            colours.getChildAt(i).setOnClickListener(v -> {
                topLayerView.setErase(false);
                topLayerView.setPaintColor(((ColorDrawable) v.getBackground()).getColor());
            });
        }
        // Brush sizes in dp go round 10, 20, 5.
        findViewById(R.id.tvBrush).setOnClickListener(v -> {
            // Any size at or above 20 drops to 5, any other size doubles: 5 becomes 10, 10 becomes
            // 20, 20 becomes 5.
            float size = topLayerView.getLastBrushSize() >= 20 ? 5 : topLayerView.getLastBrushSize() * 2;
            topLayerView.setBrushSize(size);
            topLayerView.setLastBrushSize(size);
        });
        findViewById(R.id.tvEraser).setOnClickListener(v -> topLayerView.setErase(true));
        findViewById(R.id.tvClear).setOnClickListener(v -> topLayerView.clearCanvas());
        // The drawing view hides the controls while a stroke moves; they come back when it ends.
        topLayerView.setOnTouchListener((v, event) -> {
            // Returning false lets the drawing view still handle the event itself; this listener
            // only brings the controls back when a stroke ends.
            if (event.getAction() == MotionEvent.ACTION_UP) setControlsVisible(true);
            return false;
        });
        doneButton.setOnClickListener(new ShareClickListener(this));

        // The ad unit and size are set before loadAd, as the ads library requires.
        AdView adView = new AdView(context);
        adView.setAdUnitId(AppUtils.getGoogleBannerAdId(context));
        adView.setAdSize(AppUtils.getAdSize(context));
        adView.setAdListener(new EditBannerAdListener(this));
        ((ViewGroup) findViewById(R.id.flBanner)).addView(adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        nativeBannerAd = new NativeBannerAd(context, AppUtils.getFacebookNativeAdId(context));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new EditNativeAdListener(this)).build());
    }

    /** Drawing on (the top layer takes the canvas's touches) or off (the items take them). */
    public static void setEditMode(boolean drawing) {
        canvasLayout.findViewById(R.id.drawingView).setEnabled(drawing);
    }

    // INVISIBLE, not GONE: the canvas keeps its size, so the drawing layer keeps its strokes.
    public static void setControlsVisible(boolean visible) {
        // llControls is found from the root view because it lies outside the canvas.
        canvasLayout.getRootView().findViewById(R.id.llControls).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The view must already be laid out: a zero width or height makes createBitmap throw
     * IllegalArgumentException. draw copies everything visible, borders and strokes included.
     */
    public static Bitmap getBitmapFromView(EditActivity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Fills a page of the sticker dialog: the switches give the type (stickers 1, templates 0, both
     * 3), the tab position the mode (1 to 4) and the search box the keyword. With neither switch
     * on, only the message shows.
     */
    public static void loadStickers(EditActivity activity, RecyclerView recyclerView, TextView messageText, Dialog dialog, int position, boolean refresh, SwitchMaterial stickerSwitch, SwitchMaterial templateSwitch, EditText searchBox) {
        if (!stickerSwitch.isChecked() && !templateSwitch.isChecked()) {
            recyclerView.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            return;
        }
        // Template switch off gives 1; on, it gives 3 with the sticker switch also on and 0
        // without it.
        int type = !templateSwitch.isChecked() ? 1 : stickerSwitch.isChecked() ? 3 : 0;
        // The search text is passed as typed, empty included.
        AppUtils.loadStickerTemplates(activity, recyclerView, messageText, type, position + 1, searchBox.getText().toString(), dialog);
    }

    /**
     * Selects the item (drawing off, its panel shown), or deselects it when it is the selected one;
     * one item is selected at most.
     */
    public void setTool(View item) {
        // Worked out before the reset below, which sets both ids to -1; tapping the item that is
        // already selected gives false, so the call only deselects.
        boolean select = item.getId() != selectedTextId && item.getId() != selectedImageId;
        // The old selection is always cleared first, which keeps at most one item marked.
        if (selectedTextId != -1) selectedText().setActive(false);
        // An image's only selection mark is its dashed background, so null removes it.
        if (selectedImageId != -1) canvasLayout.findViewById(selectedImageId).setBackground(null);
        selectedTextId = selectedImageId = -1;
        if (!select) return;
        if (item instanceof BorderedTextView) {
            ((BorderedTextView) item).setActive(true);
            selectedTextId = item.getId();
            // The align button shows only for texts of type 0.
            textAlignButton.setVisibility(((BorderedTextView) item).getType() == 0 ? View.VISIBLE : View.GONE);
            // Panel 0 also switches drawing off, so later canvas touches reach the items again.
            switchMode(0);
        } else {
            item.setBackgroundResource(R.drawable.dashed_border);
            selectedImageId = item.getId();
            switchMode(5);
        }
    }

    public void selectPanel(int panel) {
        // Panels other than 4 and 5 hide both option panels.
        selectedIndex = panel;
        findViewById(R.id.llDrawPanel).setVisibility(panel == 4 ? View.VISIBLE : View.GONE);
        findViewById(R.id.llImagePanel).setVisibility(panel == 5 ? View.VISIBLE : View.GONE);
    }

    public void switchMode(int panel) {
        // The drawing view is enabled only for panel 4; every other panel disables it.
        setEditMode(panel == 4);
        selectPanel(panel);
    }

    /** Puts the drawable on the canvas below the drawing layer, fitted, centred and selected. */
    public void addSticker(Drawable drawable) {
        // The generated id is the key into imageParams and the value setTool stores.
        ImageView image = new ImageView(context);
        image.setId(View.generateViewId());
        // A pivot at the top-left corner makes scale and rotation from ItemDragTouchListener turn
        // the image about that corner.
        image.setPivotX(0);
        image.setPivotY(0);
        setImage(image, drawable);
        image.setOnTouchListener(new ItemDragTouchListener(context));
        image.post(new ImagePostRunnable(null, image));
        // Inserting before the current last child keeps that child, the drawing layer, above every
        // added image.
        canvasLayout.addView(image, canvasLayout.getChildCount() - 1);
        // Called last, so the new image is selected and panel 5 shows.
        setTool(image);
    }

    // Shows the drawable; the image's OverlayParams crop box becomes the whole drawable.
    private void setImage(ImageView image, Drawable drawable) {
        Bitmap bitmap = AppUtils.drawableToBitmap(drawable);
        // An existing entry is reused, so an image whose drawable is replaced keeps its scale and
        // rotation; only a new id gets a fresh OverlayParams.
        OverlayParams params = imageParams.get(image.getId(), new OverlayParams(0, 0, 0, 0, Color.TRANSPARENT, Color.TRANSPARENT, null, 0, 1));
        params.drawable = drawable;
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
        imageParams.put(image.getId(), params);
        image.setImageDrawable(drawable);
    }

    private BorderedTextView selectedText() {
        // Returns null if the id is not a child of the canvas.
        return canvasLayout.findViewById(selectedTextId);
    }

    // Moves the selected text's entry in indexes on to the next of count values.
    private int next(SparseIntArray indexes, int count) {
        // SparseIntArray.get gives 0 for a missing key; with count 3, entries go 0, 1, 2, 0, and
        // the key is the selected text's id.
        int index = (indexes.get(selectedTextId) + 1) % count;
        indexes.put(selectedTextId, index);
        return index;
    }

    private void showAddTextDialog() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dg_add_text);
        TextInputEditText input = dialog.findViewById(R.id.etText);
        NumberPicker typePicker = dialog.findViewById(R.id.npType);
        // Two display names, Shadow and Outline, are set for the picker, whose maximum is 1.
        typePicker.setMaxValue(1);
        typePicker.setDisplayedValues(new String[]{"Shadow", "Outline"});
        dialog.findViewById(R.id.tvAdd).setOnClickListener(new AddTextClickListener(this, input, typePicker, dialog));
        dialog.setOnDismissListener(new EditDismissListener(this));
        // The decor view takes touches so a swipe can close the dialog.
        dialog.getWindow().getDecorView().setOnTouchListener(new EditSwipeDismissTouchListener(this, dialog));
        dialog.show();
    }

    private void showFontDialog() {
        // Fonts act on one text, so with none selected no dialog opens.
        if (selectedTextId == -1) return;
        Dialog dialog = new Dialog(context);
        ListView list = new ListView(context);
        // The adapter gets the selected text view and the dialog, so picking a font can apply to
        // it and close the dialog.
        list.setAdapter(new FontListAdapter(context, Arrays.asList(fontPaths), selectedText(), dialog));
        dialog.setContentView(list);
        dialog.show();
    }

    // Crop (FreeCropActivity) or erase (EraseActivity) the selected image; the result replaces it.
    private void editImage(Class<?> screen, int request) {
        if (selectedImageId == -1) return;
        // The drawable goes through a bitmap saved to the cache, since the other screen receives
        // only a uri.
        Uri uri = AppUtils.saveBitmapToCache(context, AppUtils.drawableToBitmap(imageParams.get(selectedImageId).drawable));
        // The request code comes back in onActivityResult.
        startActivityForResult(new Intent(context, screen).setData(uri), request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied to whatever image is selected now, and dropped when none is.
        if (resultCode != RESULT_OK || data == null || selectedImageId == -1) return;
        // Erase returns its uri in that extra, crop in the intent data.
        Uri uri = requestCode == ERASE ? data.getParcelableExtra("CUTOUT_EXTRA_RESULT") : data.getData();
        Drawable drawable = AppUtils.loadDrawableFromUri(context, uri);
        // setImage keeps the entry's transform and updates the drawable, width and height.
        if (drawable != null) setImage(canvasLayout.findViewById(selectedImageId), drawable);
    }

    /**
     * All the work runs in the callback given to showInterstitialAd: it captures the canvas, saves it
     * as PNG, and opens the share dialog.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public final EditActivity activity;

        public ShareClickListener(EditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // The callback is the only place the save happens; the click itself does nothing else.
            AppUtils.showInterstitialAd(activity.context, () -> {
                        AppUtils.logEvent(activity.context, "DoneClicked");
                        // Disabled here. The dialog's dismiss listener is handed this listener.
                        activity.doneButton.setEnabled(false);
                        // The selected text and image are each passed to setTool before the canvas is
                        // captured. The two checks are independent.
                        if (EditActivity.selectedTextId != -1) {
                            // setTool on the item that is already selected deselects it, so its
                            // border or active state is not captured.
                            BorderedTextView tv = activity.findViewById(EditActivity.selectedTextId);
                            activity.setTool(tv);
                        }
                        if (EditActivity.selectedImageId != -1) {
                            ImageView imageView = activity.findViewById(EditActivity.selectedImageId);
                            // The first setTool call already sets both ids to -1, so at most one
                            // of these two branches runs.
                            activity.setTool(imageView);
                        }
                        // A plain Dialog shaped into a bottom sheet: full width, content height,
                        // at the bottom edge.
                        final Dialog dialog = new Dialog(activity.context);
                        dialog.setContentView(R.layout.dg_share);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams wlp = window.getAttributes();
                            wlp.windowAnimations = R.style.CustomDialogAnimation;
                            // R.color.white is loaded as a drawable to fill the window background.
                            window.setBackgroundDrawable(activity.context.getDrawable(R.color.white));
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.BOTTOM);
                            // Inside the lambda, this is still the ShareClickListener, since lambdas
                            // do not rebind it.
                            window.getDecorView().setOnTouchListener(new SwipeDownDismissTouchListener(this, dialog));
                        }
                        ImageView memeImage = dialog.findViewById(R.id.ivMeme);
                        TextView tvInfo = dialog.findViewById(R.id.tvInfo);
                        // Captured after the deselection above, so selection marks are not in the
                        // picture.
                        Bitmap bitmap = EditActivity.getBitmapFromView(activity, EditActivity.canvasLayout);
                        // The same file name is passed to every share button.
                        String fileName = activity.imageName + ".png";
                        // The PNG goes to the gallery under the name built above.
                        Uri imageUri = AppUtils.saveBitmapToGallery(activity.context, bitmap, fileName);
                        // A null uri or a uri with no path counts as a failure: toast, dismiss, the
                        // button on again (no sheet will), and return before any share button is wired.
                        if (imageUri == null || imageUri.getPath() == null) {
                            Toast toast = AppUtils.showToast(activity.context, "Failed to save image", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            dialog.dismiss();
                            activity.doneButton.setEnabled(true);
                            return;
                        }


                        // Runs on AsyncTask's shared background executor, not the UI thread.
                        AsyncTask.execute(new TitleImageUpdater(this, imageUri, tvInfo, memeImage));
                        // Every share button gets the same file name and not the uri, so each
                        // finds the saved file by name.
                        dialog.findViewById(R.id.ivReddit).setOnClickListener(new RedditShareClickListener(this, fileName));
                        dialog.findViewById(R.id.ivInsta).setOnClickListener(new InstagramShareClickListener(this, fileName));
                        dialog.findViewById(R.id.ivFacebook).setOnClickListener(new FacebookShareClickListener(this, fileName));
                        dialog.findViewById(R.id.ivWhatsapp).setOnClickListener(new WhatsAppShareClickListener(this, fileName));
                        dialog.findViewById(R.id.ivTwitter).setOnClickListener(new TwitterShareClickListener(this, fileName));
                        dialog.findViewById(R.id.ivSnapChat).setOnClickListener(new SnapchatShareClickListener(this, fileName));
                        dialog.findViewById(R.id.tvShare).setOnClickListener(new GenericShareClickListener(this, fileName));
                        // Cancel gets the dialog so it can dismiss it.
                        dialog.findViewById(R.id.tvCancel).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
                        // The dialog shows before the background task has filled in its info text
                        // and image.
                        dialog.show();
                        // Set after show, so it fires on any later dismiss of this dialog.
                        dialog.setOnDismissListener(new DismissEnableListener(this));
            });
        }
    }
}
