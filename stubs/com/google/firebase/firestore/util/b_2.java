// Stand-in for Firestore's queued-task wrapper: a Runnable as queue work.
package com.google.firebase.firestore.util;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    private final Runnable task;

    public b_2(Runnable task) {
        this.task = task;
    }

    @Override
    public Void call() {
        task.run();
        return null;
    }
}
