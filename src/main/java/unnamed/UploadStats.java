/*
 * Records one upload's statistics as public fields with zero, false or null defaults: network
 * type, an optional IssueFilterSettings, attachment size, elapsed time, outcome and failure
 * reason. A shared DEFAULT_INSTANCE is built when the class loads. The a method returns that
 * instance, fresh instances, a ProtoBuilder over it, an ibh, or a parser made on first request.
 */
package unnamed;

/** The upload stats message, with the fields that the app reads and sets. */
public final class UploadStats extends hzv implements iay {
    private static volatile ibd parser;
    public static final UploadStats DEFAULT_INSTANCE = new UploadStats();
    public int bitField0;
    public int networkType;
    public IssueFilterSettings filterSettings;
    public long attachmentSize;
    public long elapsedTime;
    public boolean success;
    public int failureReason;

    private UploadStats() {
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because that field comes before this block.
        hzv.F(UploadStats.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", ""});
            case 3:
                return new UploadStats();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked: only the first caller under the lock creates the hzq, and the
                // volatile field publishes it to the rest.
                ibd result = parser;
                if (result == null) {
                    synchronized (UploadStats.class) {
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
