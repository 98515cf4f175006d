// Stand-in for AndroidX ViewModelProvider.AndroidViewModelFactory: AndroidViewModels get the Application.
package b.q;

import android.app.Application;

public class u implements v {
    public static u b;
    private final Application application;

    public u(Application application) {
        this.application = application;
    }

    @Override
    public <T extends t> T a(Class<T> modelClass) {
        try {
            if (a_2.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class).newInstance(application);
            }
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
