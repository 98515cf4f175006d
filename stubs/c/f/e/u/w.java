// Stand-in for Firestore's CollectionReference (only the members this app calls).
package c.f.e.u;

import com.google.android.gms.tasks.Task;
import c.f.e.u.g0.k0;
import c.f.e.u.i0.n;

import java.util.ArrayList;
import java.util.List;

public class w {
    /** The query: the collection path and its equality filters. */
    public final k0 a;
    public final l_2 b;

    public w(k0 a, l_2 b) {
        this.a = a;
        this.b = b;
    }

    /** Only the documents whose field equals the value. */
    public w whereEqualTo(String field, Object value) {
        return new w(a.a(field, value), b);
    }

    public Task<QuerySnapshot> get() {
        return a();
    }

    /** Gets the matching documents. */
    public Task<QuerySnapshot> a() {
        b.h.b();
        return b.h.run(() -> {
            List<DocumentSnapshot> documents = new ArrayList<>();
            b.h.query(a).forEach((id, data) -> documents.add(
                    new DocumentSnapshot(new f_2(new c.f.e.u.i0.g_2(a.e.b(n.u(id))), b), data)));
            return new QuerySnapshot(documents);
        });
    }
}
