// Stand-in for Play services' OnSuccessListener under its short name.
package c.f.b.c.k;

public interface e_2 extends OnSuccessListener {
}
