// Stand-in for Google Mobile Ads' client registry (plain): f.b is the client API.
package c.f.b.c.f.a;

public class kn {
    public static final kn f = new kn();
    public final in b = new in();
}
