// Stand-in for Firestore's one-time document read listener: removes the listener, completes the result.
package c.f.e.u;

import com.google.android.gms.tasks.TaskCompletionSource;
import c.f.e.u.g0.g0;
import c.f.e.u.l0.m;

import java.util.function.BiConsumer;

public final class d_2 implements BiConsumer<g_2, Exception> {
    private final TaskCompletionSource<g_2> result;
    private final TaskCompletionSource<g0> registration;

    public d_2(TaskCompletionSource<g_2> result, TaskCompletionSource<g0> registration, b0 source) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void accept(g_2 snapshot, Exception error) {
        registration.task.addOnSuccessListener(m.a, r -> ((g0) r).remove());
        if (error != null) result.task.setException(error);
        else result.task.setResult(snapshot);
    }
}
