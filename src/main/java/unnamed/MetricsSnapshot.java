package unnamed;

/** A message of the app. */
public final class MetricsSnapshot extends hzv implements iay {
    private static volatile ibd parser;
    public static final MetricsSnapshot defaultInstance = new MetricsSnapshot();
    public Probe.P_MetricsSnapshot__retries retries;
    public Probe.P_MetricsSnapshot__buildId buildId;
    public Probe.P_MetricsSnapshot__maxRetries_ maxRetries_;
    public Probe.P_MetricsSnapshot__channel channel;
    public Probe.P_MetricsSnapshot__region region;
    public Probe.P_MetricsSnapshot__maxRetries maxRetries;
    public Probe.P_MetricsSnapshot__deviceId deviceId;
    public Probe.P_MetricsSnapshot__sequenceNumber sequenceNumber;

    private MetricsSnapshot() {
    }

    static {
        hzv.F(MetricsSnapshot.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", ""});
            case 3:
                return new MetricsSnapshot();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (MetricsSnapshot.class) {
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
