// Stand-in for Firestore's DocumentReference under its short name.
package c.f.e.u;

import com.google.firebase.firestore.DocumentReference;

public final class f_2 extends DocumentReference {
    public f_2(c.f.e.u.i0.g_2 key, l_2 firestore) {
        super(key, firestore);
    }
}
