// Stand-in for Firestore's FirebaseFirestore: an in-memory document store filled from a JSON seed.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.ResourcePath;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseFirestore {
    public final FirestoreClient h = new FirestoreClient();
    /**
     * The stored documents: collection path -> document id -> fields. Filled at start from the
     * file named by the system property firestore.seed (default stubs/seed/firestore.json), and
     * by tests through load(json) or directly.
     */
    public static final Map<String, Map<String, Map<String, Object>>> store = new LinkedHashMap<>();
    private static FirebaseFirestore instance;

    static {
        File seed = new File(System.getProperty("firestore.seed", "stubs/seed/firestore.json"));
        try {
            if (seed.isFile()) load(new String(Files.readAllBytes(seed.toPath()), "UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read Firestore seed " + seed, e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** The collection at a path. */
    public CollectionReference collection(String path) {
        c.f.b.d.h0.i_2.A(path, "Provided collection path must not be null.");
        ResourcePath collection = ResourcePath.u(path);
        if (collection.p() % 2 != 1)
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collection.f() + " has " + collection.p());
        return new CollectionReference(Query.a(collection), this);
    }

    /** Adds the documents of {"Collection": {"docId": {fields...}}} to the store (integers as Long). */
    public static void load(String json) throws JSONException {
        JSONObject collections = new JSONObject(json);
        for (Iterator<String> c = collections.keys(); c.hasNext(); ) {
            String collection = c.next();
            JSONObject documents = collections.getJSONObject(collection);
            Map<String, Map<String, Object>> stored = store.computeIfAbsent(collection, k -> new LinkedHashMap<>());
            for (Iterator<String> d = documents.keys(); d.hasNext(); ) {
                String id = d.next();
                stored.put(id, (Map<String, Object>) value(documents.getJSONObject(id)));
            }
        }
    }

    /** A JSON or caller value as stored: objects as maps, arrays as lists, whole numbers as Long. */
    public static Object value(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> k = ((JSONObject) v).keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, value(((JSONObject) v).opt(key)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(value(((JSONArray) v).opt(i)));
            return list;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        return v == JSONObject.NULL ? null : v;
    }
}
