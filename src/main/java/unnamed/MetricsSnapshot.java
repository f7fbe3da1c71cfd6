/*
 * Message type with eight fields the app reads and sets, sharing one default instance. Its
 * dispatch method a answers methodToInvoke 1 with byte 1, 3 with an ibh over the default instance
 * and nine entries, 4 with a new empty instance, 5 with a ProtoBuilder, 6 with the default
 * instance and 7 with the shared hzq; every other number throws.
 */
package unnamed;

/** The metrics snapshot message, with the fields that the app reads and sets. */
public final class MetricsSnapshot extends hzv implements iay {
    private static volatile ibd parser;
    public static final MetricsSnapshot defaultInstance = new MetricsSnapshot();
    public int retries;
    /**
     * The string fields start as "" and the numeric ones as 0, so a new instance has no null
     * fields.
     */
    public String buildId = "";
    /**
     * maxRetries_ and maxRetries are separate fields, and each is set on its own.
     */
    public int maxRetries_;
    public String channel = "";
    public String region = "";
    public int maxRetries;
    public String deviceId = "";
    public long sequenceNumber;

    private MetricsSnapshot() {
    }

    static {
        // Runs after defaultInstance is initialized, since static initializers run in text order.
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
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Checked again under the class lock, so concurrent first callers share one hzq.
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
