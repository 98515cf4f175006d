// Stand-in for AndroidX paging DataSource (with its Factory).
package b.t;

public abstract class e_2<K, V> {
    public interface a_2<K, V> {
        e_2<K, V> create();
    }
}
