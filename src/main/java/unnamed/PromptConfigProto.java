/*
 * Message type for prompt config. Its one field shown is promptStyles, a repeated field that
 * starts as the shared frozen empty list. The class answers the runtime's numbered operations
 * through a: initialized check, message info, new instance, builder, default instance and parser.
 * The default instance is handed to hzv.F in the static block, so that happens as soon as the
 * class initializes.
 */
package unnamed;

/** The prompt config message, with the fields that the app reads and sets. */
public final class PromptConfigProto extends hzv implements iay {
    private static volatile ibd parser;
    public static final PromptConfigProto DEFAULT_INSTANCE = new PromptConfigProto();
    /**
     * Starts as the shared frozen list, so it must be replaced with a mutable copy before anything
     * is added.
     */
    public ProtoList promptStyles = ProtoList.EMPTY;
    /** Shows the stored wire numbers of {@link #promptStyles} as PromptStyle values. */
    public static final iaa PROMPT_STYLE_CONVERTER = stored -> PromptStyle.forNumber(((Number) stored).intValue());

    private PromptConfigProto() {
    }

    static {
        hzv.F(PromptConfigProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Shifts the operation number down by one, so operation 1 lands on case 0 and operation 7
        // on case 6. Operation 2 has no case and ends in UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                // Always answers 1, so isInitialized treats every instance as complete.
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new PromptConfigProto();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the parser lazily with double-checked locking. The volatile field is
                // read once without the lock and again under it, so two threads never both create
                // and publish a parser.
                ibd result = parser;
                if (result == null) {
                    synchronized (PromptConfigProto.class) {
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
