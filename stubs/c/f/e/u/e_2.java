// Stand-in for Firestore's document snapshot listener: turns the client's result into a snapshot.
package c.f.e.u;

import java.util.Map;
import java.util.function.BiConsumer;

public final class e_2 implements BiConsumer<Map<String, Map<String, Object>>, Exception> {
    private final f_2 ref;
    private final BiConsumer<g_2, Exception> listener;

    public e_2(f_2 ref, BiConsumer<g_2, Exception> listener) {
        this.ref = ref;
        this.listener = listener;
    }

    @Override
    public void accept(Map<String, Map<String, Object>> documents, Exception error) {
        if (error != null) listener.accept(null, error);
        else listener.accept(new DocumentSnapshot(ref, documents.get(ref.a.k.last())), null);
    }
}
