package unnamed;

/**
 * An injection provider: the type that fields and constructor parameters of the component's
 * bindings hold. {@link Provider} is the one that factories implement.
 */
public interface Provider2<T> extends iow<T>, DependencyProvider<T> {
}
