// Stand-in for Firestore's DocumentSnapshot under its app name (only the members this app calls).
package c.f.e.u;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.PropertyName;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class DocumentSnapshot extends g_2 {
    private static final Object ABSENT = new Object();

    public DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        super(ref, data);
    }

    /**
     * A new object of the type (public no-argument constructor) filled from the fields: public
     * fields, then setters, by their @PropertyName or member name; members marked c_2 get the
     * document id. Null when the document does not exist.
     */
    public <T> T e(Class<T> type) {
        if (data == null) return null;
        try {
            T object = type.getConstructor().newInstance();
            for (Field f : type.getFields()) {
                Object v = value(f.getName(), f.getAnnotation(PropertyName.class), f.isAnnotationPresent(c_2.class), f.getType());
                if (v != ABSENT && !Modifier.isStatic(f.getModifiers())) f.set(object, v);
            }
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (name.length() < 4 || !name.startsWith("set") || m.getParameterCount() != 1) continue;
                name = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                Object v = value(name, m.getAnnotation(PropertyName.class), m.isAnnotationPresent(c_2.class), m.getParameterTypes()[0]);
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
