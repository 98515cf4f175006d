// Stand-in for the paged-list LiveData the ViewModel builds; nothing observes it, so it never loads a page.
package b.t;

import java.util.concurrent.Executor;

public class f_2 {
    public f_2(Executor executor, Object initialKey, e_2.a_2<?, ?> factory, h_2.c_2 config, Executor notifyExecutor, Executor fetchExecutor) {
    }
}
