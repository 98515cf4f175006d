// Stand-in for AndroidX PagedList (only its Config).
package b.t;

public abstract class h_2 {
    public static class c_2 {
        public c_2(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint, int maxSize) {
        }
    }
}
