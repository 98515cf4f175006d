// Stand-in for Firestore's AsyncQueue: the client's work, run in order on the main looper.
package com.google.firebase.firestore.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class AsyncQueue {
    public void a(Callable<?> work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
