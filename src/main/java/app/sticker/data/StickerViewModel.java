package app.sticker.data;

import android.app.Application;
import android.content.Context;

import b.q.a_2;
import b.q.p;
import b.q.t;
import b.q.u;
import b.q.v;
import b.q.w;
import b.q.y;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerViewModel extends a_2 {
    public final StickerRepository repository;
    /**
     * Set on the first getInstance call and never cleared, so later calls return that ViewModel
     * whatever context they pass.
     */
    public static StickerViewModel instance;


    public StickerViewModel(Application application) {
        super(application);
        this.repository = new StickerRepository(application);
        b.t.e_2.a_2<Integer, StickerTemplate> factory = repository.dao.getDataSourceFactory();
        b.t.h_2.c_2 config = repository.pagingConfig;
        Executor fetchExecutor = b.c.a.a.a_2.e;
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor notifyExecutor = b.c.a.a.a_2.d;
        new b.t.f_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor);
    }

    public static StickerViewModel getInstance(Context context){
        if(instance == null){
            // context must be a b.b.k.e_2; anything else throws ClassCastException.
            b.b.k.e_2 activity = (b.b.k.e_2) context;
            y store = activity.j();
            Application application = activity.getApplication();
            if (u.b == null) {
                u.b = new u(application);
            }
            v factory = u.b;
            String canonicalName = StickerViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            t viewModel = store.a.get(key);
            if (!StickerViewModel.class.isInstance(viewModel)) {
                viewModel = factory instanceof w ? ((w) factory).b(key, StickerViewModel.class) : factory.a(StickerViewModel.class);
                // An entry replaced under the same key has a() called on it.
                t previous = store.a.put(key, viewModel);
                if (previous != null) {
                    previous.a();
                }
            }
            instance = (StickerViewModel) viewModel;
        }
        return instance;
    }

    public void loadPage(int type, int mode, String keywords, int page, p<List<StickerTemplate>> callback){
        StickerRepository repository = this.repository;
        // Each call starts a fresh single-thread executor, so pages requested together can finish
        // in any order; the callback runs on that background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PageLoadTask(repository, mode, callback, type, keywords, page));
        // The thread ends once the page has loaded.
        executor.shutdown();
    }
}
