/*
 * Turns the text typed into the add-text dialog into a new draggable BorderedTextView on the
 * editor canvas. Empty input only puts an error on the field. Otherwise it builds the view and
 * records its font, alignment and size choices in the activity's maps under the view's generated
 * id. It then closes the dialog and inserts the view into canvasLayout. Two chained posts later
 * scale the view to twice its size and center it, and a layout listener keeps the align tool in
 * step with this text's line count.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.geometry.ItemDragTouchListener;
import app.ui.BorderedTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.R;
import com.shawnlin.numberpicker.NumberPicker;

public class AddTextClickListener implements View.OnClickListener {

    private final EditActivity activity;
    private final TextInputEditText textInput;
    private final NumberPicker numberPicker;
    private final Dialog dialog;

    public AddTextClickListener(EditActivity activity, TextInputEditText textInput, NumberPicker numberPicker, Dialog dialog) {
        this.activity = activity;
        this.textInput = textInput;
        this.numberPicker = numberPicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // click event on add Text
        final String text = textInput.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces still creates a view.
        if (!text.equals("")) {
            EditActivity.setEditMode(false);
            final BorderedTextView textView = new BorderedTextView(activity.context);
            // This id keys fontIndexes, alignIndexes and textSizeIndexes, so it must be set before
            // any of those puts.
            textView.setId(View.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // The picker value becomes the view type, which later decides the text color and
            // whether the align button is shown.
            textView.setType(numberPicker.getValue());
            textView.setText(text);

            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[0]));
            activity.fontIndexes.put(textView.getId(), 0);

            textView.setGravity(activity.gravities[0]);
            activity.alignIndexes.put(textView.getId(), 1);

            textView.setOnTouchListener(new ItemDragTouchListener(activity.context));

            dialog.dismiss();

            // The view is not attached yet, so this runnable waits until the addView at the end of
            // this method attaches it. It then posts again onto the canvas, so centering runs
            // after a layout pass has given the view a size.
            textView.post(new PostLayoutRunnable(this, textView));

            // This listener is never removed. It fires on every later layout pass, so the align
            // tool follows the line count of this text while it is the selected one.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Only the selected text updates the shared align button; other texts leave it
                    // alone.
                    if (textView.getId() != EditActivity.selectedTextId) return;
                    if (textView.getLineCount() > 1) {
                        ((ImageView) activity.findViewById(R.id.ivTextAlign))
                                .setImageTintList(ColorStateList.valueOf(EditActivity.activeColor));
                        activity.textAlignButton.setActivated(true);
                        Log.e("EditActivity", "setTool: setActived true");
                    } else {
                        ((ImageView) activity.findViewById(R.id.ivTextAlign))
                                .setImageTintList(ColorStateList.valueOf(EditActivity.inactiveColor));
                        activity.textAlignButton.setActivated(false);
                        Log.e("EditActivity", "setTool: setActived false");
                    }
                }
            });

            activity.textSizeIndexes.put(textView.getId(), 0);
            textView.setTextSize(activity.textSizes[activity.textSizeIndexes.get(textView.getId(), 0)]);

            // Type 0 always gets black text. Any other type is yellow when the background image
            // has a drawable and white when that drawable is null.
            if (textView.getType() == 0) {
                textView.setTextColor(activity.context.getResources().getColor(R.color.black));
            } else if (activity.backgroundImage.getDrawable() != null) {
                textView.setTextColor(activity.context.getResources().getColor(R.color.yellow));
            } else {
                textView.setTextColor(activity.context.getResources().getColor(R.color.white));
            }

            textView.setPadding((int) activity.context.getResources().getDimension(R.dimen._15sdp),
                    (int) activity.context.getResources().getDimension(R.dimen._5sdp),
                    (int) activity.context.getResources().getDimension(R.dimen._15sdp),
                    (int) activity.context.getResources().getDimension(R.dimen._5sdp));

            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[activity.fontIndexes.get(textView.getId(), 0)]));

            // This later call replaces the gravity set above, so the text is laid out left-aligned
            // and vertically centered.
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // Only type 0 text offers the align button; for other types it is removed from layout
            // with GONE.
            activity.textAlignButton.setVisibility(textView.getType() == 0 ? View.VISIBLE : View.GONE);

            EditActivity.selectedIndex = -1;

            activity.setTool(textView);

            // When topLayerView is the last child, the text is slotted just beneath it so that
            // layer stays on top. For children [bg, text1, top] the count is 3 and top sits at
            // index 2, so the new text goes in at index 2, giving [bg, text1, new, top].
            if (EditActivity.canvasLayout.indexOfChild(activity.topLayerView) == EditActivity.canvasLayout.getChildCount() - 1) {
                EditActivity.canvasLayout.addView(textView, EditActivity.canvasLayout.getChildCount() - 1);
            } else {
                EditActivity.canvasLayout.addView(textView);
            }
        } else {
            // Empty input leaves the dialog open, refocuses the field and shows the error on it.
            textInput.requestFocus();
            textInput.setText("");
            textInput.setError("Please enter text");
        }
    }

    private class PostLayoutRunnable implements Runnable {

        private final BorderedTextView textView;

        public PostLayoutRunnable(AddTextClickListener listener, BorderedTextView textView) {
            this.textView = textView;
        }

        @Override
        public void run() {
            EditActivity.canvasLayout.post(new CenterTextRunnable(this));
        }
    }

    private class CenterTextRunnable implements Runnable {

        private final PostLayoutRunnable postLayout;

        public CenterTextRunnable(PostLayoutRunnable postLayout) {
            this.postLayout = postLayout;
        }

        @Override
        public void run() {
            // A top-left pivot makes the 2x scale grow right and down, so setX and setY place the
            // scaled view's top-left corner.
            postLayout.textView.setPivotX(0.0f);
            postLayout.textView.setPivotY(0.0f);

            postLayout.textView.setScaleX(2.0f);
            postLayout.textView.setScaleY(2.0f);

            Rect textViewRect = new Rect();
            // getHitRect reports the scaled bounds in canvas coordinates. A 200-pixel-wide text
            // becomes 400 wide, and on a 1000-pixel canvas x = (1000 - 400) / 2 = 300.
            postLayout.textView.getHitRect(textViewRect);
            // Center the scaled text view inside the canvas
            postLayout.textView.setX((EditActivity.canvasLayout.getWidth() - textViewRect.width()) / 2.0f);
            postLayout.textView.setY((EditActivity.canvasLayout.getHeight() - textViewRect.height()) / 2.0f);
        }
    }
}
