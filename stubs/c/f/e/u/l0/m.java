// Stand-in for Firestore's executors (only the one this app uses).
package c.f.e.u.l0;

import java.util.concurrent.Executor;

public final class m {
    /** Runs the task at once on the calling thread. */
    public static final Executor a = Runnable::run;
}
