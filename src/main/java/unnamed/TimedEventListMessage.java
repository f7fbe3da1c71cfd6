/*
 * Defines a list message whose single field, items, is a ProtoList2, and whose layout names
 * TimedEventMessage. The GeneratedMessage runtime queries it through dynamicMethod. The default
 * instance is registered when the class loads and seeds builders and the parser, which is created
 * on first request under the class lock.
 */
package unnamed;

public final class TimedEventListMessage extends GeneratedMessage implements ProtoDispatcher {
    public static final TimedEventListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /**
     * Every new instance starts out pointing at the same Defaults.EMPTY_LIST object.
     */
    public ProtoList2 items = Defaults.EMPTY_LIST;

    static {
        GeneratedMessage.registerDefaultInstance(TimedEventListMessage.class, DEFAULT_INSTANCE = new TimedEventListMessage());
    }

    private TimedEventListMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            // Code 3 lands on case 2 and code 5 on case 4. Code 2 falls to the default and throws.
            case 0: {
                return (byte)1;
            }
            case 2: {
                // A new objects array and layout are built on each call, unlike the cached parser.
                Object[] objects = new Object[]{"", TimedEventMessage.class};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimedEventListMessage();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Read once without locking. The locked block repeats the read so two racing
                // threads store only one parser.
                MessageParser result = TimedEventListMessage.parser;
                if (result != null) return result;
                synchronized (TimedEventListMessage.class) {
                    result = parser;
                    if (result == null) {
                        result = TimedEventListMessage.parser = new DefaultParser(DEFAULT_INSTANCE);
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
