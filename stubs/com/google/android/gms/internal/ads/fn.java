// Stand-in for Google Mobile Ads' native ad loader factory (plain): d makes the loader builder (bo).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class fn {
    private final String unitId;

    public fn(in clientApi, Context context, String unitId, a20 adapterCreator) {
        this.unitId = unitId;
    }

    public Object d(Context context, boolean remote) {
        return new bo(unitId);
    }
}
