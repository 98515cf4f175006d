// Stand-in for Play services' TaskCompletionSource (only the members this app calls).
package c.f.b.c.k;

public final class i_2<T> {
    public final e0<T> a = new e0<>();
}
