package unnamed;

/** A module adapter's binding: provides one object of a module. */
public interface BindingProvider<T> extends Provider2<T> {
}
