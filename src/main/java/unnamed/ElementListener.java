package unnamed;

/**
 * A listener that a logged visual element carries; {@link ElementBinder#bindWithListener} and the
 * element metadata set it on new elements.
 */
public interface ElementListener {}
