// Stand-in for Room's DatabaseConfiguration.
package b.v;

import android.content.Context;

public class g_2 {
    public final b.x.a.c_2.c a;
    public final Context b;
    public final String c;

    public g_2(b.x.a.c_2.c a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
