// Stand-in for a Google Mobile Ads internal type (plain: only passed along).
package c.f.b.c.f.a;

public class in {
}
