/*
 * Defines a message holding two ProtoList2 fields, a long timestampMillis and a private int,
 * served to the GeneratedMessage runtime through dynamicMethod. The default instance is created
 * and registered at class load, and builders and the lazily created parser are made from it.
 */
package unnamed;

public final class TimedEventMessage extends GeneratedMessage implements ProtoDispatcher {
    public static final TimedEventMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    /**
     * Both lists start as the same Defaults.EMPTY_LIST object, so on a fresh instance
     * primaryEvents == secondaryEvents is true.
     */
    public ProtoList2 primaryEvents = Defaults.EMPTY_LIST;
    public ProtoList2 secondaryEvents = Defaults.EMPTY_LIST;
    public long timestampMillis;

    static {
        GeneratedMessage.registerDefaultInstance(TimedEventMessage.class, DEFAULT_INSTANCE = new TimedEventMessage());
    }

    private TimedEventMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            // Always answers 1, whatever the field contents.
            case 0: {
                return (byte)1;
            }
            case 2: {
                // Built anew on each call, with four objects passed to the layout.
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimedEventMessage();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser result = TimedEventMessage.parser;
                if (result != null) return result;
                synchronized (TimedEventMessage.class) {
                    result = parser;
                    if (result == null) {
                        result = TimedEventMessage.parser = new DefaultParser(DEFAULT_INSTANCE);
                    }
                }
                return result;
            }
            default: {
                // Any code without a case, including 2, ends here in a NullPointerException.
                throw null;
            }
        }
    }
}
