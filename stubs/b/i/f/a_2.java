// Stand-in for AndroidX ContextCompat (only the members this app calls).
package b.i.f;

import android.content.Context;

public class a_2 {
    /** The colour of a resource id, for the context's theme. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
