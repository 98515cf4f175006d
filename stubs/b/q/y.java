// Stand-in for AndroidX ViewModelStore: ViewModels by key.
package b.q;

import java.util.HashMap;

public class y {
    public final HashMap<String, t> a = new HashMap<>();
}
