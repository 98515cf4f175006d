// Stand-in for Firestore's CollectionReference (only the members this app calls).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    /** The query: the collection path and its equality filters. */
    public final Query a;
    public final FirebaseFirestore b;

    public CollectionReference(Query a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }

    /** Only the documents whose field equals the value. */
    public CollectionReference whereEqualTo(String field, Object value) {
        return new CollectionReference(a.a(field, value), b);
    }

    /** Gets the matching documents. */
    public Task<QuerySnapshot> get() {
        b.h.b();
        return b.h.run(() -> {
            List<DocumentSnapshot> documents = new ArrayList<>();
            b.h.query(a).forEach((id, data) -> documents.add(
                    new DocumentSnapshot(new DocumentReference(new DocumentKey(a.e.b(ResourcePath.u(id))), b), data)));
            return new QuerySnapshot(documents);
        });
    }
}
