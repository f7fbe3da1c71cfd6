/*
 * Carries an event's range, its start and end times and two texts, and serves the hzv base's
 * numbered a(int, Object) requests. Both strings start empty rather than null. The default
 * instance is passed to hzv.F at class load; it is what the default request returns, and every
 * builder and parser made here is built from it.
 */
package unnamed;

/** The time range event message, with the fields that the app reads and sets. */
public final class TimeRangeEvent extends hzv implements iay {
    private static volatile ibd parser;
    public static final TimeRangeEvent defaultInstance = new TimeRangeEvent();
    public TimeBounds range;
    public long startMillis;
    public String title = "";
    public String subtitle = "";
    public long endMillis;

    private TimeRangeEvent() {
    }

    static {
        hzv.F(TimeRangeEvent.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // methodToInvoke 3 reaches case 2; case 1 has no branch, so a request of 2 falls to
        // default and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new TimeRangeEvent();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (TimeRangeEvent.class) {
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
