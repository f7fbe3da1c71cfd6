package unnamed;

/** A message of the app. */
public final class BugInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugInfo defaultInstance = new BugInfo();
    public Probe.P_BugInfo__title title;
    public Probe.P_BugInfo__bugDetails bugDetails;
    public Probe.P_BugInfo__confidenceLevel confidenceLevel;
    public Probe.P_BugInfo__duplicateReason duplicateReason;
    public Probe.P_BugInfo__signature signature;
    public Probe.P_BugInfo__count count;
    public Probe.P_BugInfo__name name;
    public Probe.P_BugInfo__timestampMillis timestampMillis;
    public Probe.P_BugInfo__payload payload;
    public Probe.P_BugInfo__label label;
    public Probe.P_BugInfo__sequence sequence;
    public Probe.P_BugInfo__source source;

    private BugInfo() {
    }

    static {
        hzv.F(BugInfo.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BugInfo();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (BugInfo.class) {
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
