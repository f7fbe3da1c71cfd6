/*
 * Tag is a name and value pair with a private presence word, answering framework requests through
 * invokeMethod. The static block builds the default instance and registers it, and that one
 * instance then backs every builder from request 5 and the parser from request 7.
 */
package unnamed;

public final class Tag extends GeneratedMessage implements ProtoDispatcher {
    public static final Tag defaultInstance;
    private static volatile MessageParser parser;
    private int presence;
    public String name = "";
    public String value = "";

    private Tag() {
    }

    @Override
    public final Object invokeMethod(int method, Object args) {
        // Codes are 1-based; request 4 lands on case 3, which breaks out of the switch so the
        // method returns a fresh empty Tag.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArray = {"", "", ""};
                Tag tag = Tag.defaultInstance;
                return new MessageInfo(tag, "", objArray);
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser messageParser = Tag.parser;
                if (messageParser == null) {
                    synchronized (Tag.class) {
                        messageParser = Tag.parser;
                        if (messageParser == null) {
                            messageParser = new ReflectionParser(defaultInstance);
                            Tag.parser = messageParser;
                        }
                    }
                }
                return messageParser;
        }
        return new Tag();
    }

    static {
        Tag tag = new Tag();
        defaultInstance = tag;
        GeneratedMessage.registerDefaultInstance(Tag.class, tag);
    }
}
