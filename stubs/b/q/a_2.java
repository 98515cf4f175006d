// Stand-in for AndroidX AndroidViewModel: a ViewModel made with the Application.
package b.q;

import android.app.Application;

public abstract class a_2 extends t {
    public a_2(Application application) {
    }
}
