/*
 * One marshaller serves one message class; the default instance it holds decides which class parse
 * builds.
 */
package unnamed;

/**
 * Turns messages of one class into bytes for the wire and back, through the message runtime's
 * {@code toByteArray} and parsing.
 */
public final class ProtoMarshaller {
    private final ProtoMessage defaultInstance;

    public ProtoMarshaller(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /**
     * Casts to ProtoMessage, so any other object throws ClassCastException.
     */
    public byte[] stream(Object message) {
        return ((ProtoMessage) message).toByteArray();
    }

    public Object parse(byte[] bytes) throws InvalidProtocolException {
        // Reads the shared registry on each call, so a registry set later applies to later parses.
        // Required fields are not checked here.
        return ProtoMessage.parsePartialFrom(defaultInstance, bytes, 0, bytes.length,
                ProtoMarshallers.extensionRegistry);
    }
}
