package com.dorvovik.memeplus.Activity;

import android.content.res.ColorStateList;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.ui.BorderedTextView;

import com.dorvovik.memeplus.R;

/**
 * Stays registered, so every layout pass brings the align button back in line with the view's
 * line count while the view is the selected text.
 */
public class LineCountTintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DuplicateToolClickListener listener;
    public final BorderedTextView view;

    public LineCountTintListener(DuplicateToolClickListener listener, BorderedTextView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getId() != EditActivity.selectedTextId) return;
        // Only text over one line gets the active tint and an activated align button; one line or
        // empty text gets the inactive ones.
        if (view.getLineCount() > 1) {
            ((ImageView) listener.host.findViewById(R.id.ivTextAlign)).setImageTintList(ColorStateList.valueOf(EditActivity.activeColor));
            listener.host.textAlignButton.setActivated(true);
        } else {
            ((ImageView) listener.host.findViewById(R.id.ivTextAlign)).setImageTintList(ColorStateList.valueOf(EditActivity.inactiveColor));
            listener.host.textAlignButton.setActivated(false);
        }
    }
}
