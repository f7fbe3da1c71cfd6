package unnamed;

/** The settings that a {@link RequestContext} was built with. */
public final class ContextSettings {
}
