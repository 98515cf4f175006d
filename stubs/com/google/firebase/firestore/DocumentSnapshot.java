// Stand-in for Firestore's DocumentSnapshot (only the members this app calls).
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    private static final Object ABSENT = new Object();
    protected final DocumentReference ref;
    /** The document's fields, or null when the document does not exist. */
    protected final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    /** Whether the document exists. */
    public boolean exists() {
        return data != null;
    }

    /** The field as a Long, or null when it is absent. */
    public Long getLong(String field) {
        Number value = data == null ? null : (Number) data.get(field);
        return value == null ? null : value.longValue();
    }

    /** The field as the given type, or null when it or the document is absent. */
    public <T> T get(String field, Class<T> type) {
        return data == null ? null : type.cast(convert(data.get(field), type));
    }

    public DocumentReference getReference() {
        return ref;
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

    /**
     * A new object of the type (public no-argument constructor) filled from the fields: public
     * fields, then setters, by their @PropertyName or member name; members marked DocumentId get the
     * document id. Null when the document does not exist.
     */
    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            T object = type.getConstructor().newInstance();
            for (Field f : type.getFields()) {
                Object v = value(f.getName(), f.getAnnotation(PropertyName.class), f.isAnnotationPresent(DocumentId.class), f.getType());
                if (v != ABSENT && !Modifier.isStatic(f.getModifiers())) f.set(object, v);
            }
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (name.length() < 4 || !name.startsWith("set") || m.getParameterCount() != 1) continue;
                name = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                Object v = value(name, m.getAnnotation(PropertyName.class), m.isAnnotationPresent(DocumentId.class), m.getParameterTypes()[0]);
                if (v != ABSENT) m.invoke(object, v);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not convert " + ref.a.k.f() + " to " + type.getName(), e);
        }
    }

    private Object value(String name, PropertyName property, boolean id, Class<?> type) {
        if (id) return ref.a.k.last();
        String field = property != null ? property.value() : name;
        return data.containsKey(field) ? convert(data.get(field), type) : ABSENT;
    }
}
