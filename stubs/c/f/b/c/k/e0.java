// Stand-in for Play services' task implementation (only the members this app calls).
package c.f.b.c.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class e0<T> extends Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    /** Completes the task with a result. */
    public void n(T value) {
        complete(value, null);
    }

    /** Completes the task with an error. */
    public void m(Exception e) {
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
    public void d(Executor executor, OnSuccessListener listener) {
        whenDone(() -> { if (error == null) executor.execute(() -> listener.d(result)); });
    }

    @Override
    public void c(Executor executor, OnFailureListener listener) {
        whenDone(() -> { if (error != null) executor.execute(() -> listener.c(error)); });
    }
}
