/*
 * A message type whose operations are reached through the single dispatch method a(), selected by
 * an operation number. Its DEFAULT_INSTANCE is registered through hzv.F when the class loads. The
 * parser is created lazily and then shared. The app reads and writes the public fields directly.
 */
package unnamed;

/** The setting message, with the fields that the app reads and sets. */
public final class Setting extends hzv implements iay {
    private static volatile ibd parser;
    public static final Setting DEFAULT_INSTANCE = new Setting();
    public int presenceBits;
    public int value;
    /** Set when the app filled in the value itself (see {@link ProtoDefault}); null otherwise. */
    public ProtoDefault source;

    /**
     * Private, so instances come only from DEFAULT_INSTANCE or from operation 4.
     */
    private Setting() {
    }

    static {
        hzv.F(Setting.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The number is shifted down by one: 1 gives the byte 1, 3 an ibh over the default
        // instance, 4 a new Setting, 5 a builder, 6 the default instance and 7 the parser. 2 and
        // any other number throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new Setting();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists.
                // The second read under the class lock makes sure only one hzq is ever stored.
                ibd result = parser;
                if (result == null) {
                    synchronized (Setting.class) {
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
