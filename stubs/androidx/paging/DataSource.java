// Stand-in for AndroidX paging DataSource (with its Factory).
package androidx.paging;

public abstract class DataSource<K, V> {
    public interface Factory<K, V> {
        DataSource<K, V> create();
    }
}
