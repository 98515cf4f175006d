// Stand-in for Firestore's FirestoreClient: runs reads and writes on its queue against the store.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FirestoreClient {
    public final AsyncQueue c_4 = new AsyncQueue();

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
    public Map<String, Map<String, Object>> query(Query query) {
        boolean document = query.e.p() % 2 == 0;
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        documents(document ? query.e.parent() : query.e).forEach((id, data) -> {
            if ((!document || id.equals(query.e.last())) && query.matches(data))
                result.put(id, new LinkedHashMap<>(data));
        });
        return result;
    }

    /** Sets one field of a stored document. */
    public void update(ResourcePath path, String field, Object value) {
        Map<String, Object> data = documents(path.parent()).get(path.last());
        if (data == null) throw new IllegalStateException("No document to update: " + path.f());
        data.put(field, FirebaseFirestore.value(value));
    }

    private static Map<String, Map<String, Object>> documents(ResourcePath collection) {
        return FirebaseFirestore.store.getOrDefault(collection.f(), Collections.emptyMap());
    }
}
