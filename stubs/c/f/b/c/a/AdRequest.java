// Stand-in for Google Mobile Ads' AdRequest (plain).
package c.f.b.c.a;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
