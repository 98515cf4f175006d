// Stand-in for AndroidX ViewModelProvider.KeyedFactory.
package b.q;

public abstract class w implements v {
    public abstract <T extends t> T b(String key, Class<T> modelClass);
}
