// Stand-in for AndroidX ListUpdateCallback (only the members this app calls).
package b.u.d;

/** a: removed, b: moved (from, to), c: inserted, d: changed. */
public interface s {
    void a(int position, int count);

    void b(int fromPosition, int toPosition);

    void c(int position, int count);

    void d(int position, int count, Object payload);
}
