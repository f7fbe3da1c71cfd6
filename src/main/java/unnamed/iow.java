package unnamed;

/** Another name for an injection provider; see {@link jpz}. */
public interface iow<T> extends jpz<T> {
}
