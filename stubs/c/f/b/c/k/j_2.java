// Stand-in for Play services' TaskExecutors (only the members this app calls).
package c.f.b.c.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j_2 {
    /** The main thread: posts to the main looper. */
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
