/*
 * Declares a message type with a long durationMillis, which starts at 0, and key and value
 * strings, which start empty rather than null. Its default instance is registered through hzv.F at
 * class load, and a answers the generic operations by number.
 */
package unnamed;

/** The key value pair2 message, with the fields that the app reads and sets. */
public final class KeyValuePair2 extends hzv implements iay {
    private static volatile ibd parser;
    public static final KeyValuePair2 defaultInstance = new KeyValuePair2();
    public long durationMillis;
    public String key = "";
    public String value = "";

    private KeyValuePair2() {
    }

    static {
        // defaultInstance is already assigned here, because static initializers run in textual
        // order.
        hzv.F(KeyValuePair2.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The switch is shifted by one: methodToInvoke 7 reaches case 6 and the shared parser; 2
        // reaches the unlisted case 1 and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", ""});
            case 3:
                return new KeyValuePair2();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The volatile read skips the lock once the parser exists, and the recheck under
                // the lock keeps racing threads from each building one.
                ibd result = parser;
                if (result == null) {
                    synchronized (KeyValuePair2.class) {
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
