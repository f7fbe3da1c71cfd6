/*
 * A message type with three fields, starting as 0, 0 and the given account name. Loading the class
 * registers its shared default instance with hzv. Method a answers numbered requests with a new
 * instance, a ProtoBuilder, the default instance or a parser built lazily.
 */
package unnamed;

/** The screen metrics message, with the fields that the app reads and sets. */
public final class ScreenMetrics extends hzv implements iay {
    private static volatile ibd parser;
    public static final ScreenMetrics defaultInstance = new ScreenMetrics();
    public int bitField0;
    public int type;
    public String accountName = "";

    private ScreenMetrics() {
    }

    static {
        hzv.F(ScreenMetrics.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The request number is shifted down by one. A request of 1 lands on case 0, while a
        // request of 2, or any number past 7, falls to the default and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", ""});
            case 3:
                return new ScreenMetrics();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // This is double-checked locking on the volatile field, so threads that race here
                // store only one hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (ScreenMetrics.class) {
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
