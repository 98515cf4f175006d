// Stand-in for Firestore's DocumentKey (only the members this app calls).
package c.f.e.u.i0;

public final class g_2 {
    /** The document's path. */
    public final n k;

    public g_2(n k) {
        this.k = k;
    }
}
