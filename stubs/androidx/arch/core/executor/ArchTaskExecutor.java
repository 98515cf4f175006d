// Stand-in for AndroidX ArchTaskExecutor's executors: the main one posts to the main Looper and the IO one runs on background threads.
package androidx.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ArchTaskExecutor {
    public static final Executor sMainThreadExecutor = new Handler(Looper.getMainLooper())::post;
    public static final Executor sIOThreadExecutor = Executors.newFixedThreadPool(4);
}
