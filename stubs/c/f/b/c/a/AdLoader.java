// Stand-in for Google Mobile Ads' AdLoader (plain): a the request mapper, b_4 the context, c_4 the loader.
package c.f.b.c.a;

import android.content.Context;

import c.f.b.c.f.a.iq;
import c.f.b.c.f.a.mm;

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
