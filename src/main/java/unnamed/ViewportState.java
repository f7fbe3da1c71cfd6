/*
 * A viewport state message with a center point, height, zoom and bits, and a shared default
 * instance registered with hzv when the class loads. Its a method is a code switch. It gives a
 * marker byte, an ibh, a new state, a builder, the default instance or a lazily made parser, and
 * it throws for any other code. ViewportMath.computeViewport writes its fields through a builder.
 */
package unnamed;

/** The viewport state message, with the fields that the app reads and sets. */
public final class ViewportState extends hzv implements iay {
    private static volatile ibd parser;
    public static final ViewportState DEFAULT_INSTANCE = new ViewportState();
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final ViewportState defaultInstance = DEFAULT_INSTANCE;
    public int bits;
    public ViewportPoint center;
    public float height;
    public float zoom;

    private ViewportState() {
    }

    static {
        hzv.F(ViewportState.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Subtracting one maps codes 1 and 3 to 7 onto the cases below; code 2 reaches default and
        // throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new ViewportState();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created at most once: the second check under the class lock stops
                // two threads from each publishing their own hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (ViewportState.class) {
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
