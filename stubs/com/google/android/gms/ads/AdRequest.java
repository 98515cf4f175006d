// Stand-in for Google Mobile Ads' AdRequest (plain).
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
