// Stand-in for Firestore's DocumentKey (only the members this app calls).
package com.google.firebase.firestore.model;

public final class DocumentKey {
    /** The document's path. */
    public final ResourcePath k;

    public DocumentKey(ResourcePath k) {
        this.k = k;
    }
}
