package unnamed;

/** The bug components could not be loaded, so a report cannot be sent to its component. */
public final class ComponentLoadException extends Exception {
}
