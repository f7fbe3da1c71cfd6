package unnamed;

/** A message of the app. */
public final class TimeRangeEvent extends hzv implements iay {
    private static volatile ibd parser;
    public static final TimeRangeEvent defaultInstance = new TimeRangeEvent();
    public Probe.P_TimeRangeEvent__range range;
    public Probe.P_TimeRangeEvent__startMillis startMillis;
    public Probe.P_TimeRangeEvent__title title;
    public Probe.P_TimeRangeEvent__subtitle subtitle;
    public Probe.P_TimeRangeEvent__endMillis endMillis;

    private TimeRangeEvent() {
    }

    static {
        hzv.F(TimeRangeEvent.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new TimeRangeEvent();
            case 4:
                return new hzp<>(defaultInstance);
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
