package unnamed;

public final class EmptyMessageTwo extends ProtoMessage implements ProtoDispatcher {
    public static final EmptyMessageTwo DEFAULT_INSTANCE;
    private static volatile MessageParser parser = null; // A messageParser object used to parse messages

    private EmptyMessageTwo() // Private constructor to ensure no other classes can instantiate EmptyMessageTwo
    {
    }

    /**
     * Dispatches a message operation by its code.
     * @param methodType The code of the operation.
     * @param object The argument of the operation.
     */
    @Override
    public final Object dynamicMethod(int methodType, Object object) {
        switch (methodType - 1) {
            case 0:
                return (byte) 1; // Returning 1 as a byte
            case 2:
                return new MessageSchemaInfo(EmptyMessageTwo.DEFAULT_INSTANCE, "", null); // Schema info without field objects
            case 3:
                return new EmptyMessageTwo(); // Instantiating a new EmptyMessageTwo object and returning it
            case 4:
                return new ProtoBuilder<>(EmptyMessageTwo.DEFAULT_INSTANCE); // instance of Builder
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser pars = parser;
                if (pars == null) {
                    synchronized (EmptyMessageTwo.class) {
                        pars = parser;
                        if (pars == null) {
                            pars = new DefaultInstanceParser(EmptyMessageTwo.DEFAULT_INSTANCE);
                            parser = pars;
                        }
                    }
                }
                return pars; // Returning the MessageParser built on the default instance
            }
            default:
                throw null; // Throw a NullPointerException
        }
    }

    static {
        EmptyMessageTwo emptyMessageTwo = new EmptyMessageTwo(); // Creating a new EmptyMessageTwo object
        DEFAULT_INSTANCE = emptyMessageTwo; // Setting the EmptyMessageTwo object as the default instance
        ProtoMessage.registerDefaultInstance(EmptyMessageTwo.class, emptyMessageTwo); // Registering the default instance
    }
}
