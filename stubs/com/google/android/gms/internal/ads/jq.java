// Stand-in for Google Mobile Ads' fallback loader builder (plain): with no unit id it loads nothing.
package com.google.android.gms.internal.ads;

public class jq {
    String unitId;
    e50 listener;
}
