// Stand-in for Firestore's document snapshot listener: turns the client's result into a snapshot.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.function.BiConsumer;

public final class e_2 implements BiConsumer<Map<String, Map<String, Object>>, Exception> {
    private final DocumentReference ref;
    private final BiConsumer<DocumentSnapshot, Exception> listener;

    public e_2(DocumentReference ref, BiConsumer<DocumentSnapshot, Exception> listener) {
        this.ref = ref;
        this.listener = listener;
    }

    @Override
    public void accept(Map<String, Map<String, Object>> documents, Exception error) {
        if (error != null) listener.accept(null, error);
        else listener.accept(new DocumentSnapshot(ref, documents.get(ref.a.k.last())), null);
    }
}
