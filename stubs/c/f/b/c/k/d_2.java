// Stand-in for Play services' OnFailureListener under its short name.
package c.f.b.c.k;

public interface d_2 extends OnFailureListener {
}
