/*
 * A message type holding the survey show request's sizes, styles and result code. Its operations
 * are reached through the dispatch method a(), selected by an operation number. DEFAULT_INSTANCE
 * is registered through hzv.F when the class loads, and the parser is created lazily once and
 * shared.
 */
package unnamed;

/** The show request, with the fields that the app reads and sets. */
public final class ShowRequestProto extends hzv implements iay {
    private static volatile ibd parser;
    public static final ShowRequestProto DEFAULT_INSTANCE = new ShowRequestProto();
    public int bitField;
    public int width;
    public int completionStyle;
    public int promptStyle;
    /** How the survey request ended, as a result number. */
    public int resultCode;

    /**
     * Private, so new instances come only from operation 4. The default is the static instance.
     */
    private ShowRequestProto() {
    }

    static {
        hzv.F(ShowRequestProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The number is shifted down by one: 1 gives the byte 1, 3 an ibh, 4 a new instance, 5 a
        // builder, 6 the default instance and 7 the parser. For example, 7 lands on case 6. 2 and
        // any other number throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new ShowRequestProto();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets later reads skip the lock, and
                // the second read under the class lock keeps two threads from each storing an hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (ShowRequestProto.class) {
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
