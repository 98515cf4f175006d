/*
 * Adds one more deferral step. Run from the image's own queue, it posts an ImageFitRunnable to the
 * canvas queue.
 */
package com.dorvovik.memeplus.Activity;

import android.widget.ImageView;

public class ImagePostRunnable implements Runnable {
    public final ImageView view;

    public ImagePostRunnable(AddImageClickListener parent, ImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        EditActivity.canvasLayout.post(new ImageFitRunnable(this));
    }
}
