/*
 * Table of a library's flags by index, each flag made on first request; every access locks the
 * group.
 */
package unnamed;

/**
 * The flags of one client library, by index: each flag is made on its first request, with the
 * name and default given, and the same flag is returned for its index from then on.
 */
public final class FlagGroup {
    /** The library's flag client. */
    public final Object client;
    /**
     * One slot per index, shared by boolean and proto flags, so each index must belong to a single
     * flag.
     */
    private final Flag[] flags;

    public FlagGroup(Object client, int size) {
        this.client = client;
        this.flags = new Flag[size];
    }

    public synchronized Flag booleanFlag(int index, String name, boolean defaultValue) {
        // Only the first call's name and default count: booleanFlag(2, "a", true) then
        // booleanFlag(2, "b", false) returns the "a" flag, still true. An index outside 0 to
        // size-1 throws ArrayIndexOutOfBoundsException.
        if (flags[index] == null) {
            flags[index] = new Flag(null, name, defaultValue, null);
        }
        return flags[index];
    }

    /** A flag whose value is a message: the default is its encoded bytes, read with the parser. */
    public synchronized Flag protoFlag(int index, String name, FlagValueParser parser, String encodedDefault) {
        if (flags[index] == null) {
            // Made with a null namespace, like every flag of a group.
            flags[index] = new Flag(null, name, encodedDefault, parser);
        }
        return flags[index];
    }
}
