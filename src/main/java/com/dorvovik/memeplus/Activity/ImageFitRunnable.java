package com.dorvovik.memeplus.Activity;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ImageFitRunnable implements Runnable {
    public final ImagePostRunnable parent;

    public ImageFitRunnable(ImagePostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Halve images larger than half the canvas, then center them
        ConstraintLayout.LayoutParams layoutParams;
        // Only one side is halved, width first. E.g. width 800 on a 1080 canvas is over 540, so
        // width becomes 400 and height wraps.
        if (parent.view.getWidth() > EditActivity.canvasLayout.getWidth() / 2) {
            layoutParams = new ConstraintLayout.LayoutParams(parent.view.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.view.setLayoutParams(layoutParams);
        } else if (parent.view.getHeight() > EditActivity.canvasLayout.getHeight() / 2) {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, parent.view.getHeight() / 2);
            parent.view.setLayoutParams(layoutParams);
        }
        // The wrapped side follows the image's aspect ratio.
        parent.view.setAdjustViewBounds(true);
        // Centering waits for the layout pass, since the size stays the old one until the new
        // layout params have been laid out.
        parent.view.post(() -> {
            parent.view.setX((EditActivity.canvasLayout.getWidth() - parent.view.getWidth()) / 2f);
            parent.view.setY((EditActivity.canvasLayout.getHeight() - parent.view.getHeight()) / 2f);
        });
    }
}
