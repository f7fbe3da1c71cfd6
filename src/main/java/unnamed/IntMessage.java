/*
 * Message holding one int value whose operations dynamicMethod chooses from an int code. The
 * static block builds and registers the shared default instance that the schema, builder and
 * parser cases use.
 */
package unnamed;

public final class IntMessage extends ProtoMessage implements ProtoDispatcher {
    public static final IntMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null;
    public int value;
    private int bitField;

    private IntMessage() { // instances come from the default instance and dynamicMethod
    }

    @Override
    public final Object dynamicMethod(int op, Object arg1) { // dynamic method to perform an operation
        // Subtracting one maps codes 1 and 3 through 7 onto the cases; code 2 or any unknown code
        // reaches default and throws a NullPointerException.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new IntMessage();
            case 4:
                return new ProtoBuilder<>(IntMessage.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field builds the parser once, even when
                // threads race, and later calls skip the lock.
                MessageParser instance = parser;
                if (instance == null) {
                    synchronized (IntMessage.class) {
                        instance = parser;
                        if (instance == null) {
                            instance = new DefaultInstanceParser(IntMessage.DEFAULT_INSTANCE);
                            parser = instance;
                        }
                    }
                    return instance;
                }
                return instance;
            default:
                throw null;
        }
    }

    static {
        IntMessage message = new IntMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessage.registerDefaultInstance(IntMessage.class, message);
    }
}
