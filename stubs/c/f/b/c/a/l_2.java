// Stand-in for Google Mobile Ads' ad load error (plain).
package c.f.b.c.a;

public class l_2 {
    private final String message;

    public l_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
