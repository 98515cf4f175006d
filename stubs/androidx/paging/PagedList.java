// Stand-in for AndroidX PagedList (only its Config).
package androidx.paging;

public abstract class PagedList {
    public static class Config {
        public Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint, int maxSize) {
        }
    }
}
