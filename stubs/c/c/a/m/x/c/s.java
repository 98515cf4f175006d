// Stand-in for a Glide transformation that crops to the box (x, y, width, height) in image pixels;
// an empty box or one covering the whole image leaves the image as it is.
package c.c.a.m.x.c;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.bumptech.glide.RequestBuilder;

public class s implements RequestBuilder.Transform {
    private final Rect box;

    public s(float x, float y, float height, float width) {
        box = new Rect(Math.round(x), Math.round(y), Math.round(x + width), Math.round(y + height));
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        Rect r = new Rect(box);
        if (r.isEmpty() || !r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                || r.width() == bitmap.getWidth() && r.height() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
