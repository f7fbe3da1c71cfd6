package unnamed;

/** The app's cache of file-backed view state, which the application's component hands out. */
public final class FileCache {
}
