/*
 * Adds nothing to DefaultInstanceParser beyond passing the default instance to its constructor.
 */
package unnamed;

/** Same as {@link DefaultInstanceParser}. */
public final class SchemaParser extends DefaultInstanceParser {
    public SchemaParser(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
