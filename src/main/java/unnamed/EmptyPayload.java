/*
 * Defines the empty payload message: the static block registers DEFAULT_INSTANCE through hzv.F on
 * class load, and a answers numbered requests.
 */
package unnamed;

/** The empty payload message, with the fields that the app reads and sets. */
public final class EmptyPayload extends hzv implements iay {
    private static volatile ibd parser;
    public static final EmptyPayload DEFAULT_INSTANCE = new EmptyPayload();

    private EmptyPayload() {
    }

    static {
        hzv.F(EmptyPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Requests are shifted down by one, so methodToInvoke 7 reaches case 6 and returns the
        // parser, while 2, like any number not listed, throws UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {""});
            case 3:
                return new EmptyPayload();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read into a local and read again
                // under the class lock, so only one hzq is created and every thread sees it.
                ibd result = parser;
                if (result == null) {
                    synchronized (EmptyPayload.class) {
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
