// Stand-in for Firestore's AsyncEventListener: passes events to a listener on an executor until muted.
package com.google.firebase.firestore.core;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

/**
 * Firestore's version is an EventListener; this one is a BiConsumer, muted alike.
 */
public final class AsyncEventListener<T> implements BiConsumer<T, Exception> {
    private final Executor executor;
    private final BiConsumer<T, Exception> listener;
    private volatile boolean muted;

    public AsyncEventListener(Executor executor, BiConsumer<T, Exception> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void accept(T value, Exception error) {
        executor.execute(() -> {
            if (!muted) listener.accept(value, error);
        });
    }

    public void mute() {
        muted = true;
    }
}
