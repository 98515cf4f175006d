// Stand-in for Google Mobile Ads' request mapper (plain): a(context, request) is the request itself.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class mm {
    public static final mm a = new mm();

    public yp a(Context context, yp request) {
        return request;
    }
}
