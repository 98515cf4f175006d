// Stand-in for a library checks helper (plain): l checks that a reference is not null.
package b.z;

public final class t {
    public static <T> T l(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
