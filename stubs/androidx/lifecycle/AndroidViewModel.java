// Stand-in for AndroidX AndroidViewModel: a ViewModel made with the Application.
package androidx.lifecycle;

import android.app.Application;

public abstract class AndroidViewModel extends ViewModel {
    public AndroidViewModel(Application application) {
    }
}
