/*
 * Passes the default instance straight up to MessageParser and adds no behaviour of its own.
 */
package unnamed;

/** The parser that the message classes make from their default instance. */
public class DefaultInstanceParser extends MessageParser {
    public DefaultInstanceParser(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
