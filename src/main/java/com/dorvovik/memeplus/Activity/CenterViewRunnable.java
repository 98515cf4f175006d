/*
 * Centers the duplicated text view on the canvas. For a canvas 1080 px wide and a view 400 px
 * wide, x becomes 340.
 */
package com.dorvovik.memeplus.Activity;

public class CenterViewRunnable implements Runnable {
    public final PostCenterRunnable parent;

    public CenterViewRunnable(PostCenterRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.setX((EditActivity.canvasLayout.getWidth() - parent.view.getWidth()) / 2f);
        parent.view.setY((EditActivity.canvasLayout.getHeight() - parent.view.getHeight()) / 2f);
    }
}
