/*
 * Keeps the default instance of one message class and passes it, together with the bytes, to
 * ProtoMessage.parseFrom, which does all the work.
 */
package unnamed;

/** Parses the plain binary encoding back into messages of one class. */
public class MessageParser {
    private final ProtoMessage defaultInstance;

    public MessageParser(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /** Parses {@code bytes} into a new frozen message, checking that it is initialized. */
    public ProtoMessage parseFrom(byte[] bytes) throws InvalidProtocolException {
        return ProtoMessage.parseFrom(defaultInstance, bytes);
    }
}
