/*
 * NamedValue2 pairs a string name with an int value and answers framework requests through
 * invokeMethod, with two entries in its field info array. The static block at the end of the class
 * builds the default instance and registers it; since static initializers run when the class
 * loads, it is ready before invokeMethod can run.
 */
package unnamed;

public final class NamedValue2 extends GeneratedMessage implements ProtoDispatcher {
    public static final NamedValue2 defaultInstance;
    private static volatile MessageParser parser;
    public int value;
    public String name = "";

    private NamedValue2() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        // Codes start at 1: request 1 returns the byte 1, request 4 falls through to return a new
        // NamedValue2, and request 2 or any code above 7 throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", ""};
                NamedValue2 defaultInstance = NamedValue2.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = NamedValue2.parser;
                if (parser == null) {
                    synchronized (NamedValue2.class) {
                        parser = NamedValue2.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            NamedValue2.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new NamedValue2();
    }

    static {
        NamedValue2 namedValue2 = new NamedValue2();
        defaultInstance = namedValue2;
        GeneratedMessage.registerDefaultInstance(NamedValue2.class, namedValue2);
    }
}
