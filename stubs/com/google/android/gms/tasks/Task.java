// Stand-in for Play services' Task (only the members this app calls).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    /** Runs the listener on the executor with the result once the task succeeds. */
    public abstract void addOnSuccessListener(Executor executor, OnSuccessListener listener);

    /** Runs the listener on the main thread with the result once the task succeeds. */
    public void addOnSuccessListener(OnSuccessListener listener) {
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /** Runs the listener on the executor with the error once the task fails. */
    public abstract void addOnFailureListener(Executor executor, OnFailureListener listener);
}
