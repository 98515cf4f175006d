// Stand-in for Play services' OnSuccessListener under its full name (only the members this app calls).
package com.google.android.gms.tasks;

public interface OnSuccessListener extends c.f.b.c.k.OnSuccessListener {
    void onSuccess(Object result);

    @Override
    default void d(Object result) {
        onSuccess(result);
    }
}
