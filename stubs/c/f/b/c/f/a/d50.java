// Stand-in for Google Mobile Ads' native ad (plain): a fixed headline and button text, no icon.
package c.f.b.c.f.a;

import android.os.RemoteException;

import c.f.b.c.a.a0.b_2;

public class d50 extends b_2 {
    public final Assets a = new Assets();
    public c50 c_4;

    @Override
    public String a() {
        return "Advertiser";
    }

    @Override
    public Double b() {
        return null;
    }

    @Override
    public String c() {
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
