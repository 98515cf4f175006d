// Stand-in for Firestore's QuerySnapshot under its app name (only the members this app calls).
package c.f.e.u;

import java.util.List;

public final class QuerySnapshot extends com.google.firebase.firestore.QuerySnapshot {
    /** The query's view: this snapshot, whose b holds the documents. */
    public final QuerySnapshot l = this;

    public QuerySnapshot(List<DocumentSnapshot> documents) {
        super(documents);
    }

    public List<DocumentSnapshot> c() {
        return b;
    }
}
