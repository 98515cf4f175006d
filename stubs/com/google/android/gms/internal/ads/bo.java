// Stand-in for Google Mobile Ads' native ad loader builder (plain): w3 sets the listener, b builds.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class bo extends jq {
    bo(String unitId) {
        this.unitId = unitId;
    }

    public void w3(e50 listener) throws RemoteException {
        this.listener = listener;
    }

    public iq b() throws RemoteException {
        return new iq(this);
    }
}
