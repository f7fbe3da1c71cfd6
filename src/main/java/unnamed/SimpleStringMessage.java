/*
 * Defines a message with one string field, value, plus a private int, and answers the
 * GeneratedMessage runtime's coded requests through dynamicMethod. The default instance is created
 * and registered when the class loads, and new builders and the parser are made from it.
 */
package unnamed;

public final class SimpleStringMessage extends GeneratedMessage implements ProtoDispatcher {
    public static final SimpleStringMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    /**
     * A fresh instance holds the empty string here, never null.
     */
    public String value = "";

    static {
        GeneratedMessage.registerDefaultInstance(SimpleStringMessage.class, DEFAULT_INSTANCE = new SimpleStringMessage());
    }

    private SimpleStringMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            // Codes are shifted down by one. Code 2 and any code above 7 reach the default and
            // throw NullPointerException.
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                // Besides the static block, this is the only place that calls the private
                // constructor.
                return new SimpleStringMessage();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser result = SimpleStringMessage.parser;
                if (result != null) return result;
                synchronized (SimpleStringMessage.class) {
                    result = parser;
                    if (result == null) {
                        // Created at most once. Later calls take the early return above without
                        // locking.
                        result = SimpleStringMessage.parser = new DefaultParser(DEFAULT_INSTANCE);
                    }
                }
                return result;
            }
            default: {
                throw null;
            }
        }
    }
}
