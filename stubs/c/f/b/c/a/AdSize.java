// Stand-in for Google Mobile Ads' AdSize (plain: an adaptive banner is 50 dp high).
package c.f.b.c.a;

import android.content.Context;

public class AdSize {
    public final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(50);
    }
}
