// Stand-in for Play services' OnSuccessListener (only the members this app calls).
package c.f.b.c.k;

public interface OnSuccessListener {
    void d(Object result);
}
