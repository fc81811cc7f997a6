package inject;

/**
 * The provider type the generated factories and members injectors take: a Dagger provider.
 */
public interface InjectionProvider<T> extends dagger.internal.Provider<T> {
}
