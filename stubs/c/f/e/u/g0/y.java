// Stand-in for Firestore's listen task: runs the listener's query on the client and reports it.
package c.f.e.u.g0;

import java.util.Map;

public final class y implements Runnable {
    private final a0 client;
    private final l0 listener;

    public y(a0 client, l0 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, Map<String, Object>> documents;
        try {
            documents = client.query(listener.a);
        } catch (RuntimeException e) {
            listener.c.accept(null, e);
            return;
        }
        listener.c.accept(documents, null);
    }
}
