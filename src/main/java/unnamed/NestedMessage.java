/*
 * Message holding one nested IntMessage, dispatched by the same int codes as IntMessage: code
 * minus one picks the case, so code 1 returns byte 1 and code 6 returns the default instance.
 */
package unnamed;

public final class NestedMessage extends ProtoMessage implements ProtoDispatcher {
    public static final NestedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null;

    /**
     * The constructor never sets this, so it stays null on the default instance.
     */
    public IntMessage nested;
    private int bitField;

    private NestedMessage() {}

    @Override
    public final Object dynamicMethod(int methodIdentifier, Object methodArgument) {
        switch (methodIdentifier - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new NestedMessage();
            case 4:
                return new ProtoBuilder<>(NestedMessage.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy means only one volatile read when the parser already exists.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (NestedMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(NestedMessage.DEFAULT_INSTANCE);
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
        // Class loading runs this first, so DEFAULT_INSTANCE exists and is registered before
        // dynamicMethod can hand it out or build on it.
        NestedMessage nestedMessage = new NestedMessage();
        DEFAULT_INSTANCE = nestedMessage;
        ProtoMessage.registerDefaultInstance(NestedMessage.class, nestedMessage);
    }
}
