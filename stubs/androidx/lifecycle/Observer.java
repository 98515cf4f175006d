// Stand-in for AndroidX Observer.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
