package unnamed;

/**
 * A binding factory: builds one binding of the component from its dependencies' providers. It is
 * itself a {@link Provider2}, so factories can be handed to one another.
 */
public interface Provider<T> extends ComponentFactory<T> {
}
