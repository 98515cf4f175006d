// Stand-in for Google Mobile Ads' native ad loader (plain): with a unit id, G4 delivers count plain
// ads to the listener on the main thread; a blank unit id loads none.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class iq {
    private final jq builder;

    public iq(jq builder) {
        this.builder = builder;
    }

    public void G4(yp request, int count) throws RemoteException {
        e50 listener = builder.listener;
        if (listener == null || builder.unitId == null || builder.unitId.trim().isEmpty()) return;
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) main.post(() -> listener.a.onNativeAdLoaded(new d50()));
    }
}
