// Stand-in for Firestore's ListenerRegistration: removing it stops the listener's events.
package c.f.e.u.g0;

public final class g0 {
    private final l_2<?> listener;

    public g0(a0 client, l0 query, l_2<?> listener) {
        this.listener = listener;
    }

    public void remove() {
        listener.mute();
    }
}
