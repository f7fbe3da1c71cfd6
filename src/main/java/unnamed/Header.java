/*
 * Header pairs a name and value with an int kind, a detail object and a presence word, and serves
 * framework requests through invokeMethod. Its field info carries a verifier object,
 * FieldTypes.headerKindVerifier, alongside the plain entries.
 */
package unnamed;

public final class Header extends GeneratedMessage implements ProtoDispatcher {
    public static final Header defaultInstance;
    private static volatile MessageParser parser;
    public int presence;
    public int kind;
    public HeaderDetail detail;
    public String name = "";
    public String value = "";

    private Header() {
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
                // Reading FieldTypes.headerKindVerifier initializes FieldTypes on first use if it
                // has not been loaded yet, so request 3 can trigger that class's static setup.
                Object[] fields = {"", "", FieldTypes.headerKindVerifier, "", "", ""};
                Header defaultInstance = Header.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = Header.parser;
                // Only a null parser takes the lock; later calls return the cached one directly.
                if (parser == null) {
                    synchronized (Header.class) {
                        parser = Header.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Header.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Header();
    }

    static {
        Header header = new Header();
        defaultInstance = header;
        GeneratedMessage.registerDefaultInstance(Header.class, header);
    }
}
