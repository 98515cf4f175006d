// Stand-in for Google Mobile Ads' built request (plain).
package c.f.b.c.f.a;

public class yp {
    public yp(xp builder) {
    }
}
