// Stand-in for Firestore's FirebaseFirestore under its short name (holds the client).
package c.f.e.u;

import c.f.e.u.g0.a0;

public class l_2 {
    public final a0 h = new a0();
}
