package unnamed;

public final class EmptyMessage extends ProtoMessage implements ProtoDispatcher {
    public static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null; // Parser object instance

    // Private constructor to prevent instantiation
    private EmptyMessage() {

    }

    /**
     * Dynamically dispatches to a method based on an operation code.
     *
     * @param methodEnumValue The code of the operation to dispatch.
     * @param arg The argument to pass to the method.
     * @return The result of the method.
     */
    @Override
    public final Object dynamicMethod(int methodEnumValue, Object arg) {
        switch (methodEnumValue - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(EmptyMessage.DEFAULT_INSTANCE, "", null);
            case 3:
                // This is to create a new instance of EmptyMessage
                return new EmptyMessage();
            case 4:
                // This is to create a new builder for the EmptyMessage
                return new ProtoBuilder<>(EmptyMessage.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (EmptyMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(EmptyMessage.DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        ProtoMessage.registerDefaultInstance(EmptyMessage.class, emptyMessage);
    }
}
