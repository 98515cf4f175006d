// Stand-in for Firestore's one-time document read listener: removes the listener, completes the result.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.google.firebase.firestore.util.Executors;

import java.util.function.BiConsumer;

public final class d_2 implements BiConsumer<DocumentSnapshot, Exception> {
    private final TaskCompletionSource<DocumentSnapshot> result;
    private final TaskCompletionSource<ListenerRegistrationImpl> registration;

    /**
     * Source is ignored here, unlike Firestore, which fails server-only reads answered from cache.
     */
    public d_2(TaskCompletionSource<DocumentSnapshot> result, TaskCompletionSource<ListenerRegistrationImpl> registration, Source source) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void accept(DocumentSnapshot snapshot, Exception error) {
        registration.task.addOnSuccessListener(Executors.a, r -> ((ListenerRegistrationImpl) r).remove());
        if (error != null) result.task.setException(error);
        else result.task.setResult(snapshot);
    }
}
