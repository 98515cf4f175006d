// Stand-in for Firestore's DocumentReference (only the members this app calls).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import c.f.e.u.i0.g_2;
import c.f.e.u.l_2;

public class DocumentReference {
    /** The document's key. */
    public final g_2 a;
    public final l_2 b;

    public DocumentReference(g_2 a, l_2 b) {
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
