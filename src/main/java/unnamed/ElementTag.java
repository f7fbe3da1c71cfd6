package unnamed;

/**
 * A tag added to a visual element's log entry: one comes from the binder's metadata, one may be
 * kept on a view under {@code R.id.elementReference} until it is logged.
 */
public final class ElementTag {
}
