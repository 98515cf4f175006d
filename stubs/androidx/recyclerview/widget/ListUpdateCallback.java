// Stand-in for AndroidX ListUpdateCallback (only the members this app calls).
package androidx.recyclerview.widget;

public interface ListUpdateCallback {
    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onInserted(int position, int count);

    void onChanged(int position, int count, Object payload);
}
