package unnamed;

/**
 * What the app hands to the logger of visual element attaches; the in-memory logger
 * ({@link MetricsLogger}) needs nothing of it.
 */
public final class ElementDependencies {
}
