/*
 * Payload carries a block of bytes, starting from ByteBlock.EMPTY, and an int bit field, and
 * serves framework requests through invokeMethod. The static block at the bottom builds and
 * registers the default instance, which request 6 returns and request 5 wraps in a new
 * ProtoBuilder.
 */
package unnamed;

public final class Payload extends GeneratedMessage implements ProtoDispatcher {
    public static final Payload defaultInstance;
    private static volatile MessageParser parser;
    public int bitField0;
    public ByteBlock data = ByteBlock.EMPTY;

    private Payload() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", ""};
                Payload defaultInstance = Payload.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The volatile read outside the lock keeps later calls lock-free once the parser
                // exists; the second read under the class lock prevents duplicate parsers.
                MessageParser parser = Payload.parser;
                if (parser == null) {
                    synchronized (Payload.class) {
                        parser = Payload.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Payload.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Payload();
    }

    static {
        Payload payload = new Payload();
        defaultInstance = payload;
        GeneratedMessage.registerDefaultInstance(Payload.class, payload);
    }
}
