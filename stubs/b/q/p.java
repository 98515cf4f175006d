// Stand-in for AndroidX Observer.
package b.q;

public interface p<T> {
    void a(T value);
}
