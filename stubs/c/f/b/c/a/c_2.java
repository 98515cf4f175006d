// Stand-in for Google Mobile Ads' AdListener (plain): F clicked, c failed to load, d impression.
package c.f.b.c.a;

public abstract class c_2 {
    public void F() {
    }

    public void c(l_2 error) {
    }

    public void d() {
    }
}
