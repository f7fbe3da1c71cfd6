package unnamed;

/**
 * The kinds of start-up initializer, in the order in which they run. The registry maps each kind
 * to at most one initializer; this build registers none.
 */
public enum InitializerType {
}
