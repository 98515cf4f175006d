// Stand-in for AndroidX ArchTaskExecutor's executors: d posts to the main Looper, e runs on background threads.
package b.c.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    public static final Executor d = new Handler(Looper.getMainLooper())::post;
    public static final Executor e = Executors.newFixedThreadPool(4);
}
