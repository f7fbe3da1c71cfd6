/*
 * A message type whose only field is its int list of ids, which starts as the shared empty list.
 * Its default instance is registered with the base class at class load, and a answers the base
 * class's numbered requests.
 */
package unnamed;

/** The id list message, with the fields that the app reads and sets. */
public final class IdListMessage extends hzv implements iay {
    /**
     * Null until the first parser request; volatile so other threads see the finished parser.
     */
    private static volatile ibd parser;
    public static final IdListMessage defaultInstance = new IdListMessage();
    /** The ids, as ints. */
    @SuppressWarnings("unchecked")
    public ProtoList<Integer> values = ProtoList.EMPTY;

    private IdListMessage() {
    }

    static {
        hzv.F(IdListMessage.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The switch is on the code minus one: 1 gives the byte 1, 3 the message info, 4 a new
        // message, 5 a builder, 6 the default instance and 7 the shared parser; 2 and other codes
        // throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {""});
            case 3:
                return new IdListMessage();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The unlocked read is the fast path, and the locked re-read keeps racing threads
                // from each making a parser.
                ibd result = parser;
                if (result == null) {
                    synchronized (IdListMessage.class) {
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
