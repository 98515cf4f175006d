// Stand-in for AndroidX MutableLiveData (the app only creates it).
package b.q;

public class o<T> {
}
