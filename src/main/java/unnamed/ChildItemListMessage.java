/*
 * Defines a message type whose one field, items, is a ProtoList2, and whose dynamicMethod answers
 * the GeneratedMessage runtime's coded requests. The static block creates the single default
 * instance and registers it when the class loads. Builders are seeded from that instance, and the
 * parser is built from it lazily, once.
 */
package unnamed;

public final class ChildItemListMessage extends GeneratedMessage implements ProtoDispatcher {
    public static final ChildItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /**
     * Every new instance starts out pointing at the same Defaults.EMPTY_LIST object.
     */
    public ProtoList2 items = Defaults.EMPTY_LIST;

    static {
        GeneratedMessage.registerDefaultInstance(ChildItemListMessage.class, DEFAULT_INSTANCE = new ChildItemListMessage());
    }

    private ChildItemListMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        // 1: initialized flag, 3: field layout, 4: new instance, 5: builder, 6: default instance, 7: parser
        switch (methodToInvoke - 1) {
            // Codes are shifted down by one, so code 7 lands on case 6. Code 2 and any unlisted
            // code reach the default and throw NullPointerException.
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", BugReportDraft2.class};
                // A new objects array and layout are built on every call. Only the parser is
                // cached.
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ChildItemListMessage();
            }
            case 4: {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser result = ChildItemListMessage.parser;
                if (result != null) return result;
                synchronized (ChildItemListMessage.class) {
                    result = parser;
                    if (result == null) {
                        result = ChildItemListMessage.parser = new DefaultParser(DEFAULT_INSTANCE);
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
