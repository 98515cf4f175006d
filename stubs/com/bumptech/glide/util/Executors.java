// Stand-in for Glide's Executors: the main thread and direct (the calling thread).
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors {
    public static final Executor MAIN_THREAD_EXECUTOR = r -> new Handler(Looper.getMainLooper()).post(r);
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
