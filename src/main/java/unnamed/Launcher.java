package unnamed;

/** Starts the screens of the app; a binding picks one of two. */
public final class Launcher {
}
