package unnamed;

/** Another name for a binding factory; see {@link Provider}. */
public interface ior<T> extends Provider2<T> {
}
