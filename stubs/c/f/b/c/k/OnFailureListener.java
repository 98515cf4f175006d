// Stand-in for Play services' OnFailureListener (only the members this app calls).
package c.f.b.c.k;

public interface OnFailureListener {
    void c(Exception e);
}
