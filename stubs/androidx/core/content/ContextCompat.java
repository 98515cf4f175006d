// Stand-in for AndroidX ContextCompat (only the members this app calls).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /** The colour of a resource id, for the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
