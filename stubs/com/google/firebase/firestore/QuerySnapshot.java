// Stand-in for Firestore's QuerySnapshot (only the members this app calls).
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    /** The matching documents. */
    private final List<DocumentSnapshot> documents;

    public QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public int size() {
        return documents.size();
    }
}
