// Stand-in for Firestore's core Query: a path and equality filters.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class Query {
    /** The collection or document path. */
    public final ResourcePath e;
    private final Map<String, Object> filters;

    private Query(ResourcePath e, Map<String, Object> filters) {
        this.e = e;
        this.filters = filters;
    }

    /** The query of everything at a path. */
    public static Query a(ResourcePath path) {
        return new Query(path, Collections.emptyMap());
    }

    /** This query, also requiring the field to equal the value. */
    public Query a(String field, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>(this.filters);
        filters.put(field, FirebaseFirestore.value(value));
        return new Query(e, filters);
    }

    public boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> f : filters.entrySet())
            if (!data.containsKey(f.getKey()) || !Objects.equals(data.get(f.getKey()), f.getValue())) return false;
        return true;
    }
}
