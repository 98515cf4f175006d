// Stand-in for AndroidX AppCompatActivity (only the members this app calls).
package androidx.appcompat.app;

import android.app.Activity;
import androidx.lifecycle.ViewModelStore;

/** An Activity that keeps its ViewModels in a store, getViewModelStore(). */
public class AppCompatActivity extends Activity {
    private final ViewModelStore store = new ViewModelStore();

    public ViewModelStore getViewModelStore() {
        return store;
    }
}
