// Stand-in for Firestore's core Query: a path and equality filters.
package c.f.e.u.g0;

import c.f.e.u.FirebaseFirestore;
import c.f.e.u.i0.n;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class k0 {
    /** The collection or document path. */
    public final n e;
    private final Map<String, Object> filters;

    private k0(n e, Map<String, Object> filters) {
        this.e = e;
        this.filters = filters;
    }

    /** The query of everything at a path. */
    public static k0 a(n path) {
        return new k0(path, Collections.emptyMap());
    }

    /** This query, also requiring the field to equal the value. */
    public k0 a(String field, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>(this.filters);
        filters.put(field, FirebaseFirestore.value(value));
        return new k0(e, filters);
    }

    public boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> f : filters.entrySet())
            if (!data.containsKey(f.getKey()) || !Objects.equals(data.get(f.getKey()), f.getValue())) return false;
        return true;
    }
}
