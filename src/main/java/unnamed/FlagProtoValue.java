/*
 * Message class that holds a list of companion devices. Its a() answers by operation number like
 * the other message classes here.
 */
package unnamed;

/** The flag  value message, with the fields that the app reads and sets. */
public final class FlagProtoValue extends hzv implements iay {
    private static volatile ibd parser;
    public static final FlagProtoValue defaultInstance = new FlagProtoValue();
    /** The allowed companion apps ({@link CompanionDevice}). */
    public iad<CompanionDevice> items = ibg.a;

    private FlagProtoValue() {
    }

    static {
        hzv.F(FlagProtoValue.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Offset by one: 1 returns byte 1, 3 an ibh built from the default instance with one blank
        // entry, and 5 a builder; 2 and any value above 7 throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {""});
            case 3:
                return new FlagProtoValue();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Built once under the class lock; the volatile read lets later calls return it
                // without locking.
                ibd result = parser;
                if (result == null) {
                    synchronized (FlagProtoValue.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(defaultInstance);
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
