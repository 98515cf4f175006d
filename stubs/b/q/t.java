// Stand-in for AndroidX ViewModel.
package b.q;

public abstract class t {
    /** Called when the store drops this ViewModel; subclasses release what they hold. */
    public void a() {
    }
}
