/*
 * A lite message class that answers the runtime's requests in a, switching on methodToInvoke minus
 * one. Each case returns one of: a marker byte, message info, a new instance, a builder, the
 * default instance, or a shared parser.
 */
package unnamed;

/** The telemetry request, with the fields that the app reads and sets. */
public final class TelemetryRequest extends hzv implements iay {
    private static volatile ibd parser;
    /**
     * This single default instance is handed to hzv.F when the class loads. New builders and the
     * parser are created from it.
     */
    public static final TelemetryRequest defaultInstance = new TelemetryRequest();
    public int size;
    public int count;
    public String title = "";
    public TelemetryStacktrace info;
    public String summary = "";

    private TelemetryRequest() {
    }

    static {
        hzv.F(TelemetryRequest.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Example: methodToInvoke 7 gives case 6 and the parser. A value of 2, which gives case 1,
        // and values outside 1 to 7 throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new TelemetryRequest();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field means only one parser is created
                // even when threads race. The second read under the lock stops a duplicate.
                ibd result = parser;
                if (result == null) {
                    synchronized (TelemetryRequest.class) {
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
