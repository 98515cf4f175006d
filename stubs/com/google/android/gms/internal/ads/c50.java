// Stand-in for Google Mobile Ads' native ad image (plain): b the drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class c50 {
    public Drawable b;
}
