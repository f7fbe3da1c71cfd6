/*
 * Pairs a client library's name with the options its clients use, and makes its boolean flags from
 * a flag name and a default.
 */
package unnamed;

/**
 * A client library's API as the flags see it: the library's name, which is the namespace of its
 * flags, and the options that its clients are built with.
 */
public final class ClientApi {
    public final String name;
    public final Object options;

    public ClientApi(String name, Object options) {
        this.name = name;
        this.options = options;
    }

    /** A boolean flag of this library, named as the library names it, with the code's default. */
    public Flag booleanFlag(String flagName, boolean defaultValue) {
        // The Flag gets the flag name and the default, and null for its first and last arguments.
        return new Flag(null, flagName, defaultValue, null);
    }
}
