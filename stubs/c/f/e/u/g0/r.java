// Stand-in for Firestore's event manager, only its ListenOptions a_2.
package c.f.e.u.g0;

public final class r {
    /** Listen options: metadata changes of documents (a) and of the query (b), wait for sync (c). */
    public static final class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
