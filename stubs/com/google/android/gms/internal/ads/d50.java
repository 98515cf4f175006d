// Stand-in for Google Mobile Ads' native ad (plain): a fixed headline and button text, no icon.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class d50 extends NativeAd {
    public final Assets a = new Assets();
    public c50 c_4;

    @Override
    public String getAdvertiser() {
        return "Advertiser";
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    /** b the headline, j the call to action. */
    public static class Assets {
        public String b() throws RemoteException {
            return "Ad";
        }

        public String j() throws RemoteException {
            return "Open";
        }
    }
}
