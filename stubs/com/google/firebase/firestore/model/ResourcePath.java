// Stand-in for Firestore's ResourcePath (only the members this app calls).
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.List;

public final class ResourcePath {
    public final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    /** Parses a slash-separated path. */
    public static ResourcePath u(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
        return new ResourcePath(segments);
    }

    /** This path followed by the child's segments. */
    public ResourcePath b(ResourcePath child) {
        List<String> segments = new ArrayList<>(this.segments);
        segments.addAll(child.segments);
        return new ResourcePath(segments);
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

    public ResourcePath parent() {
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }
}
