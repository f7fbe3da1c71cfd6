/*
 * A lite message class whose a method serves the runtime by methodToInvoke minus one: 0 a marker
 * byte, 2 message info, 3 a new message, 4 a builder, 5 the default instance, 6 the parser.
 */
package unnamed;

/** The telemetry stacktrace message, with the fields that the app reads and sets. */
public final class TelemetryStacktrace extends hzv implements iay {
    private static volatile ibd parser;
    /**
     * Created once and passed to hzv.F during class loading. The builder in case 4 and the parser
     * in case 6 are both built on it.
     */
    public static final TelemetryStacktrace defaultInstance = new TelemetryStacktrace();
    public String message = "";
    public int status;

    private TelemetryStacktrace() {
    }

    static {
        hzv.F(TelemetryStacktrace.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Example: methodToInvoke 1 gives case 0 and the byte 1. An argument of 2, or any value
        // outside 1 to 7, throws UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", ""});
            case 3:
                return new TelemetryStacktrace();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The parser is read from the volatile field and created only under the class lock
                // after a second check, so all callers share one instance.
                ibd result = parser;
                if (result == null) {
                    synchronized (TelemetryStacktrace.class) {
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
