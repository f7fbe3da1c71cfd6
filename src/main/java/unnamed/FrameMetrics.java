/*
 * A message class with two list fields, deadlines and totalDurations, that start as
 * ProtoList.EMPTY; each ensure method replaces its list when isModifiable is false. The static
 * block hands the class and DEFAULT_INSTANCE to hzv.F. The method a answers numbered requests,
 * including one for a parser made once and shared by all callers. EXTENSION pairs the number 1
 * with DEFAULT_INSTANCE through ExtensionKey.
 */
package unnamed;

/** The frame metrics message, with the fields that the app reads and sets. */
public final class FrameMetrics extends hzv implements iay {
    private static volatile ibd parser;
    public static final FrameMetrics DEFAULT_INSTANCE = new FrameMetrics();
    public ProtoList deadlines = ProtoList.EMPTY;
    public ProtoList totalDurations = ProtoList.EMPTY;

    private FrameMetrics() {
    }

    static {
        hzv.F(FrameMetrics.class, DEFAULT_INSTANCE);
    }

    public final void ensureDeadlinesMutable() {
        // Replaces the list with hzv.y's result only when it is not modifiable; a modifiable list
        // is left in place.
        if (!this.deadlines.isModifiable()) {
            this.deadlines = hzv.y(this.deadlines);
        }
    }

    public final void ensureTotalDurationsMutable() {
        if (!this.totalDurations.isModifiable()) {
            this.totalDurations = hzv.y(this.totalDurations);
        }
    }

    /** The extension under which metrics messages carry frame metrics. */
    public static final ExtensionKey EXTENSION = new ExtensionKey(1, DEFAULT_INSTANCE);

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The cases count from methodToInvoke 1: 1 gives the byte 1, 3 the ibh over
        // DEFAULT_INSTANCE, 4 a new message, 5 a builder, 6 DEFAULT_INSTANCE and 7 the parser. The
        // number 2, or any number outside 1 to 7, throws UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new FrameMetrics();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read first without the lock, then again under the class
                // lock, so only one hzq is made and kept even when threads race.
                ibd result = parser;
                if (result == null) {
                    synchronized (FrameMetrics.class) {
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
