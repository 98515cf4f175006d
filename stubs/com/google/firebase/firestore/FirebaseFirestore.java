// Stand-in for Firestore's FirebaseFirestore under its full name: the same instance as c.f.e.u.FirebaseFirestore.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    public static c.f.e.u.FirebaseFirestore getInstance() {
        return c.f.e.u.FirebaseFirestore.b();
    }
}
