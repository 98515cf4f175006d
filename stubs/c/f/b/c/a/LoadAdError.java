// Stand-in for Google Mobile Ads' LoadAdError under its full name (plain).
package c.f.b.c.a;

public class LoadAdError extends l_2 {
    public LoadAdError(String message) {
        super(message);
    }
}
