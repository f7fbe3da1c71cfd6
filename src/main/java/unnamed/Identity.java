/*
 * Identity is a small message type holding a name, a value and a presence word, with invokeMethod
 * as its single dispatch point. Request 1 returns the byte 1, request 4 a new empty Identity,
 * request 5 a builder, request 6 the default instance registered at class load, and request 7 a
 * parser built once.
 */
package unnamed;

public final class Identity extends GeneratedMessage implements ProtoDispatcher {
    public static final Identity defaultInstance;
    private static volatile MessageParser parser;
    public int presence;
    public String name = "";
    public String value = "";

    private Identity() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Request 2 and any unknown code end here; throwing null raises a
                // NullPointerException.
                throw null;
            case 2: {
                Object[] fields = {"", "", ""};
                Identity defaultInstance = Identity.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = Identity.parser;
                if (parser == null) {
                    synchronized (Identity.class) {
                        parser = Identity.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Identity.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Identity();
    }

    static {
        Identity identity = new Identity();
        defaultInstance = identity;
        GeneratedMessage.registerDefaultInstance(Identity.class, identity);
    }
}
