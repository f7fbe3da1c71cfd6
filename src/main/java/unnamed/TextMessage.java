package unnamed;

public final class TextMessage extends ProtoMessage implements ProtoDispatcher {
    public static final TextMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null;
    private int bitField;
    public String text = "";

    private TextMessage() {
    }

    // This is the main method that dispatches the operation selected by an int code
    @Override
    public final Object dynamicMethod(int messageType, Object message) {
        switch (messageType - 1) {
            case 0:
                // Returns a byte value of 1
                return (byte) 1;
            case 2:
                // Builds an array of field objects and returns a MessageSchemaInfo
                Object[] objects = new Object[]{"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Simply returns a new TextMessage object
                return new TextMessage();
            case 4:
                // Returns a builder object of the TextMessage DEFAULT_INSTANCE
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                // Returns the DEFAULT_INSTANCE object
                return DEFAULT_INSTANCE;
            case 6:
                // Sets up a MessageParser parser and returns the parser
                MessageParser parserObj = parser;
                if (parserObj == null) {
                    synchronized (TextMessage.class) {
                        parserObj = parser;
                        if (parserObj == null) {
                            parserObj = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = parserObj;
                        }
                    }
                }
                return parserObj;
            default:
                // Throws if the message type is not found
                throw null;
        }
    }

    static {
        // Sets up the DEFAULT_INSTANCE and registers it
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        ProtoMessage.registerDefaultInstance(TextMessage.class, textMessage);
    }
}
