/*
 * The four static fields are aliases, not extra constants: STANDARD is DEFAULT and the other three
 * are APP_OWNED. So == comparisons match across names, and values() still returns two.
 */
package unnamed;

/**
 * How a content or file uri is opened for reading: through the content resolver like any other
 * app's uri ({@link #DEFAULT}), or as a uri of the app's own authority, whose file the app opens
 * itself ({@link #APP_OWNED}). Newer callers use the other names for the same two modes.
 */
public enum UriAccessMode {
    DEFAULT,
    APP_OWNED;

    public static final UriAccessMode STANDARD = DEFAULT;
    public static final UriAccessMode APP_AUTHORITY = APP_OWNED;
    public static final UriAccessMode ALTERNATE = APP_OWNED;
    public static final UriAccessMode PRIVILEGED = APP_OWNED;
}
