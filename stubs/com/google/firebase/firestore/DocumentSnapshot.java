// Stand-in for Firestore's DocumentSnapshot (only the members this app calls).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    protected final DocumentReference ref;
    /** The document's fields, or null when the document does not exist. */
    protected final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    /** The field as a Long, or null when it is absent. */
    public Long getLong(String field) {
        Number value = data == null ? null : (Number) data.get(field);
        return value == null ? null : value.longValue();
    }

    public DocumentReference getReference() {
        return ref;
    }
}
