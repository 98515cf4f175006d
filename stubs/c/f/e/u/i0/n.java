// Stand-in for Firestore's ResourcePath (only the members this app calls).
package c.f.e.u.i0;

import java.util.ArrayList;
import java.util.List;

public final class n {
    public final List<String> segments;

    private n(List<String> segments) {
        this.segments = segments;
    }

    /** Parses a slash-separated path. */
    public static n u(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
        return new n(segments);
    }

    /** This path followed by the child's segments. */
    public n b(n child) {
        List<String> segments = new ArrayList<>(this.segments);
        segments.addAll(child.segments);
        return new n(segments);
    }

    /** The number of segments. */
    public int p() {
        return segments.size();
    }

    public String f() {
        return String.join("/", segments);
    }

    public String last() {
        return segments.get(segments.size() - 1);
    }

    public n parent() {
        return new n(segments.subList(0, segments.size() - 1));
    }
}
