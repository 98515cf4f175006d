// Stand-in for Firestore's executors (only the one this app uses).
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public final class Executors {
    /** Runs the task at once on the calling thread. */
    public static final Executor a = Runnable::run;
}
