// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a failed, b loaded (the InterstitialAd).
package c.f.b.c.a.y;

import c.f.b.c.a.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void a(LoadAdError error);

    public abstract void b(Object ad);
}
