// Stand-in for Firestore's QueryListener: a query, its options and the listener of its results.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.core.EventManager.ListenOptions;

import java.util.Map;

public final class QueryListener {
    public final Query a;
    public final AsyncEventListener<Map<String, Map<String, Object>>> c;

    public QueryListener(Query a, ListenOptions b, AsyncEventListener<Map<String, Map<String, Object>>> c) {
        this.a = a;
        this.c = c;
    }
}
