/*
 * Mutable holder for an overlay's position, size, colours, drawable, rotation, opacity and scale.
 * The main constructor leaves scaleX and scaleY at 1, while the copy constructor carries over
 * every field, including scale.
 */
package app.ui;

import android.graphics.drawable.Drawable;

@SuppressWarnings({"SpellCheckingInspection"})
public class OverlayParams {
    public float x;
    public float y;
    public float width;
    public float height;
    public int bgColor;
    public int borderColor;
    public Drawable drawable;
    public float rotation;
    public float alpha;
    public float scaleX = 1;
    public float scaleY = 1;

    public OverlayParams(float x, float y, float width, float height, int bgColor, int borderColor, Drawable drawable, float rotation, float alpha) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.drawable = drawable;
        this.rotation = rotation;
        this.alpha = alpha;
    }

    // Copy constructor. The numbers are copied by value, but drawable is the same object
    // reference, so both copies share one Drawable and a change to it shows in both.
    public OverlayParams(OverlayParams opt) {
        this.x = opt.x;
        this.y = opt.y;
        this.width = opt.width;
        this.height = opt.height;
        this.bgColor = opt.bgColor;
        this.borderColor = opt.borderColor;
        this.drawable = opt.drawable;
        this.rotation = opt.rotation;
        this.alpha = opt.alpha;
        this.scaleX = opt.scaleX;
        this.scaleY = opt.scaleY;
    }
}
