// Stand-in for Firestore's ListenerRegistration: removing it stops the listener's events.
package com.google.firebase.firestore.core;

public final class ListenerRegistrationImpl {
    private final AsyncEventListener<?> listener;

    public ListenerRegistrationImpl(FirestoreClient client, QueryListener query, AsyncEventListener<?> listener) {
        this.listener = listener;
    }

    public void remove() {
        listener.mute();
    }
}
