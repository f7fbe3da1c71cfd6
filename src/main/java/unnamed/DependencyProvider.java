package unnamed;

/** Another name for an injection provider; see {@link jpz}. */
public interface DependencyProvider<T> extends jpz<T> {
}
