/*
 * Factory for the flags of one namespace. The mode methods only return this builder so that calls
 * chain. Each typed or create method makes a new Flag with the namespace, the name and the
 * default; only the proto methods pass a parser. Nothing is cached, so asking twice for one name
 * gives two separate Flag objects.
 */
package unnamed;

/**
 * Declares the flags of one namespace, each with its default. The mode calls (configure,
 * withDefaults, ...) choose how a flag server would be read; with none, they change nothing and
 * return this builder.
 */
public final class FlagsBuilder {
    private final FlagsNamespace namespace;

    public FlagsBuilder(FlagsNamespace namespace) {
        this.namespace = namespace;
    }

    /**
     * Like every mode method it changes no state; a chain such as
     * configure().withDefaults().build() returns this same builder.
     */
    public FlagsBuilder configure() {
        return this;
    }

    public FlagsBuilder configured() {
        return this;
    }

    public FlagsBuilder withDefaults() {
        return this;
    }

    public FlagsBuilder unlocked() {
        return this;
    }

    public FlagsBuilder locked() {
        return this;
    }

    public FlagsBuilder scoped() {
        return this;
    }

    public FlagsBuilder build() {
        return this;
    }

    public FlagsBuilder withPrimaryOption() {
        return this;
    }

    public FlagsBuilder withSecondaryOption() {
        return this;
    }

    public Flag booleanFlag(String name, boolean defaultValue) {
        // The boolean is boxed, and get() later returns it as a Boolean without parsing.
        return new Flag(namespace, name, defaultValue, null);
    }

    public Flag longFlag(String name, long defaultValue) {
        return new Flag(namespace, name, defaultValue, null);
    }

    public Flag stringFlag(String name, String defaultValue) {
        return new Flag(namespace, name, defaultValue, null);
    }

    /** A flag whose value is a message: the default is its encoded bytes, read with the parser. */
    public Flag protoFlag(String name, FlagValueParser parser, String encodedDefault) {
        // encodedDefault must be Base64 text. It is decoded and parsed on the first get(), not
        // here, so a bad default fails only when read.
        return new Flag(namespace, name, encodedDefault, parser);
    }

    /**
     * Same result as booleanFlag: a new Flag on each call.
     */
    public Flag createBoolean(String name, boolean defaultValue) {
        return booleanFlag(name, defaultValue);
    }

    public Flag createLong(String name, long defaultValue) {
        return longFlag(name, defaultValue);
    }

    /**
     * The only method here that makes a Double flag; get() returns the boxed default.
     */
    public Flag createDouble(String name, double defaultValue) {
        return new Flag(namespace, name, defaultValue, null);
    }

    public Flag createString(String name, String defaultValue) {
        return stringFlag(name, defaultValue);
    }

    public Flag createProto(String name, FlagValueParser parser, String encodedDefault) {
        return protoFlag(name, parser, encodedDefault);
    }
}
