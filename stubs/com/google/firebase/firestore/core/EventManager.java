// Stand-in for Firestore's event manager, only its ListenOptions.
package com.google.firebase.firestore.core;

public final class EventManager {
    /** Listen options: metadata changes of documents (a) and of the query (b), wait for sync (c). */
    public static final class ListenOptions {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
