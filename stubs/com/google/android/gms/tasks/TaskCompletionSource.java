// Stand-in for Play services' TaskCompletionSource (only the members this app calls).
package com.google.android.gms.tasks;

public final class TaskCompletionSource<T> {
    public final TaskImpl<T> task = new TaskImpl<>();
}
