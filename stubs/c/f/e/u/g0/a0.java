// Stand-in for Firestore's FirestoreClient: runs reads and writes on its queue against the store.
package c.f.e.u.g0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import c.f.e.u.FirebaseFirestore;
import c.f.e.u.i0.n;
import c.f.e.u.l0.d_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class a0 {
    public final d_2 c_4 = new d_2();

    /** Checks that the client still runs (plain: this client is never shut down). */
    public void b() {
    }

    /** Runs the work on the queue; the task gets its result or its error. */
    public <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        c_4.a(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                source.task.setException(e);
                return null;
            }
            source.task.setResult(result);
            return null;
        });
        return source.task;
    }

    /** Copies of the documents the query matches, by id (a document path matches itself only). */
    public Map<String, Map<String, Object>> query(k0 query) {
        boolean document = query.e.p() % 2 == 0;
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        documents(document ? query.e.parent() : query.e).forEach((id, data) -> {
            if ((!document || id.equals(query.e.last())) && query.matches(data))
                result.put(id, new LinkedHashMap<>(data));
        });
        return result;
    }

    /** Sets one field of a stored document. */
    public void update(n path, String field, Object value) {
        Map<String, Object> data = documents(path.parent()).get(path.last());
        if (data == null) throw new IllegalStateException("No document to update: " + path.f());
        data.put(field, FirebaseFirestore.value(value));
    }

    private static Map<String, Map<String, Object>> documents(n collection) {
        return FirebaseFirestore.store.getOrDefault(collection.f(), Collections.emptyMap());
    }
}
