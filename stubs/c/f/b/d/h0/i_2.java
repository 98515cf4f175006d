// Stand-in for a library checks helper (plain: the checks pass for valid input).
package c.f.b.d.h0;

import android.content.Context;

public final class i_2 {
    /** Checks that a value is not null. */
    public static Object A(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void h(Object a, Object b) {
    }

    public static boolean e1(Context context) {
        return false;
    }
}
