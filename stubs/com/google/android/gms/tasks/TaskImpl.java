// Stand-in for Play services' task implementation (only the members this app calls).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Play services returns the Task from its listener methods so calls can be chained; these return
 * nothing.
 */
public final class TaskImpl<T> extends Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    /** Completes the task with a result. */
    public void setResult(T value) {
        complete(value, null);
    }

    /** Completes the task with an error. */
    public void setException(Exception e) {
        complete(null, e);
    }

    private synchronized void complete(T value, Exception e) {
        if (done) throw new IllegalStateException("Task is already complete");
        done = true;
        result = value;
        error = e;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }

    private synchronized void whenDone(Runnable action) {
        if (done) action.run();
        else waiting.add(action);
    }

    @Override
    public void addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        whenDone(() -> { if (error == null) executor.execute(() -> listener.onSuccess(result)); });
    }

    @Override
    public void addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(() -> { if (error != null) executor.execute(() -> listener.onFailure(error)); });
    }
}
