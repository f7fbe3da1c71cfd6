/*
 * Message class holding a list of completion styles, stored as wire numbers and shown as
 * CompletionStyle values through the converter. Its method a answers hzv's requests by
 * methodToInvoke. The static block registers the default instance with hzv when the class loads,
 * before any message is used.
 */
package unnamed;

/** The payload config message, with the fields that the app reads and sets. */
public final class PayloadConfigProto extends hzv implements iay {
    private static volatile ibd parser;
    public static final PayloadConfigProto DEFAULT_INSTANCE = new PayloadConfigProto();
    public ProtoList completionStyles = ProtoList.EMPTY;
    /** Shows the stored wire numbers of {@link #completionStyles} as CompletionStyle values. */
    public static final iaa COMPLETION_STYLE_CONVERTER = stored -> CompletionStyle.forNumber(((Number) stored).intValue());

    private PayloadConfigProto() {
    }

    static {
        hzv.F(PayloadConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // With one subtracted, cases 0 and 2 to 6 give the marker byte, schema object, new
        // instance, builder, default instance and parser; anything else throws
        // UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new PayloadConfigProto();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once outside the lock and again inside it, so
                // concurrent first calls still store a single parser.
                ibd result = parser;
                if (result == null) {
                    synchronized (PayloadConfigProto.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
