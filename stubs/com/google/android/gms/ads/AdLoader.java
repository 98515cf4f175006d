// Stand-in for Google Mobile Ads' AdLoader (plain): a the request mapper, b_4 the context, c_4 the loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.mm;

public class AdLoader {
    public final mm a;
    public final Context b_4;
    public final iq c_4;

    public AdLoader(Context context, iq loader, mm mapper) {
        a = mapper;
        b_4 = context;
        c_4 = loader;
    }
}
