package unnamed;

/** Another name for a binding factory; see {@link Provider}. */
public interface ComponentFactory<T> extends ior<T> {
}
