/*
 * Describes a requested bug report by its path and reference, with a flag for whether it is
 * available. The flag is set in place through markAvailable. Like the other messages, a answers
 * numbered requests. The parser is created lazily, once, under the class lock, and the default
 * instance is registered by the static block when the class loads.
 */
package unnamed;

/** The bugreport info message, with the fields that the app reads and sets. */
public final class BugreportInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugreportInfo DEFAULT_INSTANCE = new BugreportInfo();
    /**
     * Both strings start as "" and available starts false, so an unset message reads as a report
     * that is not yet available.
     */
    public String path = "";
    public String reference = "";
    public boolean available;

    private BugreportInfo() {
    }

    static {
        hzv.F(BugreportInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Writes the field directly, with no builder or copy, so the caller must pass a message it may
     * change. Passing DEFAULT_INSTANCE would change the default seen by every reader.
     */
    public static void markAvailable(BugreportInfo message) {
        message.available = true;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Subtracting one maps 1 to case 0 and 7 to case 6; requests with no case throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            case 3:
                return new BugreportInfo();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read into a local and, if null, read again under the lock,
                // so only one hzq is ever stored.
                ibd result = parser;
                if (result == null) {
                    synchronized (BugreportInfo.class) {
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
