package unnamed;

/** The image loading components that a {@link RequestContext} makes on first use. */
public final class Registry {
}
