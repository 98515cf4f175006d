// Stand-in for Firestore's QueryListener: a query, its options and the listener of its results.
package c.f.e.u.g0;

import java.util.Map;

public final class l0 {
    public final k0 a;
    public final l_2<Map<String, Map<String, Object>>> c;

    public l0(k0 a, r.a_2 b, l_2<Map<String, Map<String, Object>>> c) {
        this.a = a;
        this.c = c;
    }
}
