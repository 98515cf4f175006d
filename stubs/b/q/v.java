// Stand-in for AndroidX ViewModelProvider.Factory.
package b.q;

public interface v {
    <T extends t> T a(Class<T> modelClass);
}
