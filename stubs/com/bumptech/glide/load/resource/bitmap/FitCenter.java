// Stand-in for Glide's fit transformation: an image larger than the screen is scaled down to fit it.
package com.bumptech.glide.load.resource.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import com.bumptech.glide.RequestBuilder;

public class FitCenter implements RequestBuilder.Transform {
    @Override
    public Bitmap a(Bitmap bitmap) {
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        float f = Math.min((float) screen.widthPixels / bitmap.getWidth(), (float) screen.heightPixels / bitmap.getHeight());
        if (f >= 1f) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * f)),
                Math.max(1, Math.round(bitmap.getHeight() * f)), true);
    }
}
