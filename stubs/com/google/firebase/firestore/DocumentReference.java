// Stand-in for Firestore's DocumentReference (only the members this app calls).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.model.DocumentKey;

public class DocumentReference {
    /** The document's key. */
    public final DocumentKey a;
    public final FirebaseFirestore b;

    public DocumentReference(DocumentKey a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }

    /** Sets one field of the stored document; fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        return b.h.run(() -> {
            b.h.update(a.k, field, value);
            return null;
        });
    }
}
