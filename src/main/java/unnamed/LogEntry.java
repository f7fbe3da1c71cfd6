/*
 * A message type with five public fields and one shared default instance, which is registered with
 * its base class when the class loads. Its a method answers by number with a constant byte, a
 * descriptor, a new instance, a builder, the default instance or a lazily made parser.
 */
package unnamed;

/** The log entry message, with the fields that the app reads and sets. */
public final class LogEntry extends hzv implements iay {
    private static volatile ibd parser;
    public static final LogEntry DEFAULT_INSTANCE = new LogEntry();
    public String name = "";
    public int count;
    public boolean finished;
    public String statusText = "";
    public long size;

    private LogEntry() {
    }

    static {
        hzv.F(LogEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The argument is shifted down by one, so methodToInvoke 1 hits case 0; values with no
        // case, such as 2, throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new LogEntry();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (LogEntry.class) {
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
