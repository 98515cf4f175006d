// Stand-in for the paged-list LiveData the ViewModel builds; nothing observes it, so it never loads a page.
package androidx.paging;

import java.util.concurrent.Executor;

public class PagedListLiveData {
    public PagedListLiveData(Executor executor, Object initialKey, DataSource.Factory<?, ?> factory, PagedList.Config config, Executor notifyExecutor, Executor fetchExecutor) {
    }
}
