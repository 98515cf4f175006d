// Stand-in for Firestore's QuerySnapshot (only the members this app calls).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    /** The matching documents. */
    public final List<c.f.e.u.DocumentSnapshot> b;

    public QuerySnapshot(List<c.f.e.u.DocumentSnapshot> b) {
        this.b = b;
    }

    public List<c.f.e.u.DocumentSnapshot> getDocuments() {
        return b;
    }
}
