// Stand-in for Firestore's listen task: runs the listener's query on the client and reports it.
package com.google.firebase.firestore.core;

import java.util.Map;

public final class y implements Runnable {
    private final FirestoreClient client;
    private final QueryListener listener;

    public y(FirestoreClient client, QueryListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, Map<String, Object>> documents;
        try {
            documents = client.query(listener.a);
        } catch (RuntimeException e) {
            listener.c.accept(null, e);
            return;
        }
        listener.c.accept(documents, null);
    }
}
