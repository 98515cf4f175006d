// Stand-in for Firestore's QuerySnapshot (only the members this app calls).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    /** The query's view: this snapshot, whose b holds the documents. */
    public final QuerySnapshot l = this;
    /** The matching documents. */
    public final List<DocumentSnapshot> b;

    public QuerySnapshot(List<DocumentSnapshot> b) {
        this.b = b;
    }

    public List<DocumentSnapshot> getDocuments() {
        return b;
    }
}
