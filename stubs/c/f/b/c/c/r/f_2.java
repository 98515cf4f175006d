// Stand-in for Play services' ads logging (plain: logs to Logcat).
package c.f.b.c.c.r;

import android.util.Log;

public final class f_2 {
    public static void R3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void l4(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
