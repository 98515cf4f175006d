// Stand-in for AndroidX MutableLiveData (the app only creates it).
package androidx.lifecycle;

public class MutableLiveData<T> {
}
