package unnamed;

/** Base of the module adapters' bindings, each of which provides the result of one module method. */
public abstract class ProvidesBinding<T> implements BindingProvider<T> {
}
