// Stand-in for Firestore's DocumentSnapshot under its short name (only the members this app calls).
package c.f.e.u;

import com.google.firebase.firestore.DocumentReference;

import java.util.Map;

public class g_2 extends com.google.firebase.firestore.DocumentSnapshot {
    public g_2(DocumentReference ref, Map<String, Object> data) {
        super(ref, data);
    }

    /** Whether the document exists. */
    public boolean a() {
        return data != null;
    }

    public Long c(String field) {
        return getLong(field);
    }

    /** The field as the given type, or null when it or the document is absent. */
    public <T> T d(String field, Class<T> type) {
        return data == null ? null : type.cast(convert(data.get(field), type));
    }

    /** A stored number as the wanted number type; anything else as it is. */
    static Object convert(Object v, Class<?> type) {
        if (!(v instanceof Number)) return v;
        Number number = (Number) v;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return v;
    }
}
