// Stand-in for Google Mobile Ads' request builder (plain): d the test device ids.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class xp {
    public final Set<String> d = new HashSet<>();
}
