package unnamed;

/** A message of the app. */
public final class FrameMetrics extends hzv implements iay {
    private static volatile ibd parser;
    public static final FrameMetrics DEFAULT_INSTANCE = new FrameMetrics();
    public Probe.P_FrameMetrics__deadlines deadlines;
    public Probe.P_FrameMetrics__totalDurations totalDurations;

    private FrameMetrics() {
    }

    static {
        hzv.F(FrameMetrics.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new FrameMetrics();
            case 4:
                return new hzp<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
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
