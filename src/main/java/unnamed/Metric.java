/*
 * Metric holds an enabled flag, a float value, an int count and a presence word, and answers
 * framework requests through invokeMethod. The default instance is created and registered in the
 * static block ahead of any request, and the parser for request 7 is made on demand and then
 * reused.
 */
package unnamed;

public final class Metric extends GeneratedMessage implements ProtoDispatcher {
    public static final Metric defaultInstance;
    private static volatile MessageParser parser;
    public boolean enabled;
    public float value;
    public int count;
    private int presence;

    static {
        Metric metric = new Metric();
        defaultInstance = metric;
        registerDefaultInstance(Metric.class, metric);
    }

    private Metric() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", "", "", ""};
                Metric defaultInstance = Metric.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The first read skips locking; inside the lock the field is read again, so if
                // another thread has stored a parser meanwhile, that one is returned instead of
                // being replaced.
                MessageParser parser = Metric.parser;
                if (parser == null) {
                    synchronized (Metric.class) {
                        parser = Metric.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Metric.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Metric();
    }
}
