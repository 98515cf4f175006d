/*
 * Gives screens one shared model that owns a sticker repository and loads pages of templates off
 * the main thread. The first getInstance call builds the model through the activity's
 * ViewModelStore, under the same key the standard provider would use, and keeps it in a static
 * field. Later calls return that object whatever context they pass. loadPage hands each request to
 * a PageLoadTask on a new single worker thread, and the observer is called on that worker thread.
 */
package app.sticker.data;

import android.app.Application;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.PagedListLiveData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerViewModel extends AndroidViewModel {
    public final StickerRepository repository;
    /**
     * Set on the first getInstance call and never cleared here.
     */
    public static StickerViewModel instance;


    public StickerViewModel(Application application) {
        super(application);
        this.repository = new StickerRepository(application);
        DataSource.Factory<Integer, StickerTemplate> factory = repository.dao.getDataSourceFactory();
        PagedList.Config config = repository.pagingConfig;
        // Paging fetches run on the architecture components' IO executor, and results are posted
        // through the main-thread executor.
        Executor fetchExecutor = ArchTaskExecutor.sIOThreadExecutor;
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor notifyExecutor = ArchTaskExecutor.sMainThreadExecutor;
        new PagedListLiveData(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor);
    }

    public static StickerViewModel getInstance(Context context){
        if(instance == null){
            // context must be an AppCompatActivity; anything else throws ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) context;
            ViewModelStore store = activity.getViewModelStore();
            Application application = activity.getApplication();
            // The shared AndroidViewModelFactory is created on first need for this application.
            if (ViewModelProvider.AndroidViewModelFactory.sInstance == null) {
                ViewModelProvider.AndroidViewModelFactory.sInstance = new ViewModelProvider.AndroidViewModelFactory(application);
            }
            ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.sInstance;
            String canonicalName = StickerViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ViewModel viewModel = store.mMap.get(key);
            // isInstance is false for null, so a missing entry also leads to creating the model.
            if (!StickerViewModel.class.isInstance(viewModel)) {
                // The factory builds the model through its Application constructor.
                viewModel = factory instanceof ViewModelProvider.KeyedFactory ? ((ViewModelProvider.KeyedFactory) factory).create(key, StickerViewModel.class) : factory.create(StickerViewModel.class);
                // An entry replaced under the same key has onCleared() called on it.
                ViewModel previous = store.mMap.put(key, viewModel);
                if (previous != null) {
                    previous.onCleared();
                }
            }
            instance = (StickerViewModel) viewModel;
        }
        return instance;
    }

    /**
     * Mode picks the query as PageLoadTask decides, and page is zero-based with 20 rows each.
     * Separate calls run on separate threads, so their callbacks can arrive in any order and must
     * switch to the main thread before touching views.
     */
    public void loadPage(int type, int mode, String keywords, int page, Observer<List<StickerTemplate>> callback){
        StickerRepository repository = this.repository;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PageLoadTask(repository, mode, callback, type, keywords, page));
        // The thread ends once the page has loaded.
        executor.shutdown();
    }
}
