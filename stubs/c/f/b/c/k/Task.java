// Stand-in for Play services' Task (only the members this app calls).
package c.f.b.c.k;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    /** Runs the listener on the executor with the result once the task succeeds. */
    public abstract void d(Executor executor, OnSuccessListener listener);

    /** Runs the listener on the main thread with the result once the task succeeds. */
    public void addOnSuccessListener(OnSuccessListener listener) {
        d(j_2.a, listener);
    }

    /** Runs the listener on the executor with the error once the task fails. */
    public abstract void c(Executor executor, OnFailureListener listener);
}
