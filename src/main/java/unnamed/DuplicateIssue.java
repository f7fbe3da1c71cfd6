/*
 * A message with a modified time and a title. It answers requests through the method a and
 * registers its default instance with hzv when the class loads.
 */
package unnamed;

/** The duplicate issue message, with the fields that the app reads and sets. */
public final class DuplicateIssue extends hzv implements iay {
    private static volatile ibd parser;
    public static final DuplicateIssue DEFAULT_INSTANCE = new DuplicateIssue();
    public TimeInfo modified;
    /**
     * title starts as an empty string rather than null, while modified starts as null.
     */
    public String title = "";

    private DuplicateIssue() {
    }

    static {
        hzv.F(DuplicateIssue.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // methodToInvoke minus one picks the case. For example, 1 gives the byte 1, 6 gives the
        // default instance and 7 gives the shared parser, while 2 and values outside 1 to 7 throw
        // UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new DuplicateIssue();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the first caller builds the hzq under the class lock,
                // and later callers take the volatile field without locking.
                ibd result = parser;
                if (result == null) {
                    synchronized (DuplicateIssue.class) {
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
