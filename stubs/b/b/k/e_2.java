// Stand-in for AndroidX AppCompatActivity (only the members this app calls).
package b.b.k;

import android.app.Activity;

import b.q.y;

/** An Activity that keeps its ViewModels in a store, j(). */
public class e_2 extends Activity {
    private final y store = new y();

    public y j() {
        return store;
    }
}
