/*
 * A message class for one bug entry. Its strings start empty, its numbers start at 0 and
 * bugDetails starts null. It registers its default instance when the class loads and answers
 * numbered requests through a(int, Object).
 */
package unnamed;

/** The bug info message, with the fields that the app reads and sets. */
public final class BugInfo extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugInfo defaultInstance = new BugInfo();
    /**
     * Strings start non-null, so a fresh instance can be read with isEmpty and no null check.
     */
    public String title = "";
    public BugDetails bugDetails;
    public int confidenceLevel;
    public String duplicateReason = "";
    public String signature = "";
    public int count;
    public String name = "";
    public long timestampMillis;
    public hyt payload = hyt.b;
    public String label = "";
    public int sequence;
    public String source = "";

    private BugInfo() {
    }

    static {
        hzv.F(BugInfo.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Only requests 1 and 3 to 7 are served; any other number throws
        // UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BugInfo();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The volatile read and the locked second check mean each class builds its parser
                // at most once.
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
