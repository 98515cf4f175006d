// Stand-in for AndroidX ViewModel.
package androidx.lifecycle;

public abstract class ViewModel {
    /** Called when the store drops this ViewModel; subclasses release what they hold. */
    public void onCleared() {
    }
}
