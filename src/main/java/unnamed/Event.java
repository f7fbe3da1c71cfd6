package unnamed;

public final class Event extends GeneratedMessage implements ProtoDispatcher {
    public static final Event defaultInstance;
    private static volatile MessageParser parser;
    public long number;
    public EventDetail detail;
    public NestedValue nestedValue;
    public long otherNumber;
    private int presence;
    public ProtoList logEntries = ProtoArrayList.EMPTY;
    /** The summary: type (retries), title (buildId), component and status. */
    public MetricsSnapshot header;

    private Event() {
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
                Object[] fields = {"", "", "", "", LogEntry.class, "", ""};
                Event defaultInstance = Event.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                MessageParser parser = Event.parser;
                if (parser == null) {
                    synchronized (Event.class) {
                        parser = Event.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Event.parser = parser;
                        }
                    }
                }
                return parser;
            }
        }
        return new Event();
    }

    static {
        Event event = new Event();
        defaultInstance = event;
        GeneratedMessage.registerDefaultInstance(Event.class, event);
    }
}
