/*
 * Adds nothing to its parent; the default instance goes straight up to MessageParser.
 */
package unnamed;

/** Same as {@link DefaultInstanceParser}. */
public final class DefaultParser extends DefaultInstanceParser {
    public DefaultParser(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
