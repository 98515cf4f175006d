// Stand-in for Google Mobile Ads' native ad image (plain): b the drawable.
package c.f.b.c.f.a;

import android.graphics.drawable.Drawable;

public class c50 {
    public Drawable b;
}
