/*
 * Run from the copied text view's queue, it posts a CenterViewRunnable to the canvas so centering
 * uses laid-out sizes.
 */
package com.dorvovik.memeplus.Activity;

import app.ui.BorderedTextView;

public class PostCenterRunnable implements Runnable {
    public final BorderedTextView view;

    public PostCenterRunnable(DuplicateToolClickListener parent, BorderedTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        EditActivity.canvasLayout.post(new CenterViewRunnable(this));
    }
}
