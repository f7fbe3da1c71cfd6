package unnamed;

/** A message of the app. */
public final class BugDetails extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugDetails defaultInstance = new BugDetails();
    public Probe.P_BugDetails__createdTime createdTime;
    public Probe.P_BugDetails__voteCount voteCount;
    public Probe.P_BugDetails__classification classification;
    public Probe.P_BugDetails__modifiedTime modifiedTime;
    public Probe.P_BugDetails__flags flags;

    private BugDetails() {
    }

    static {
        hzv.F(BugDetails.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new BugDetails();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (BugDetails.class) {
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
