/*
 * Record describes one entry with a name, a timestamp, start and end values of type ibt, a total,
 * two flags and a bit field, and serves framework requests through invokeMethod. Record.class
 * appears in ItemList's field info.
 */
package unnamed;

public final class Record extends GeneratedMessage implements ProtoDispatcher {
    public static final Record defaultInstance;
    private static volatile MessageParser parser;
    public int bitField0_;
    public long timestamp;
    public ibt start;
    public ibt end;
    public long total;
    public boolean ok;
    public boolean done;
    public String name = "";

    static {
        Record record = new Record();
        defaultInstance = record;
        GeneratedMessage.registerDefaultInstance(Record.class, record);
    }

    private Record() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] fields = {"", "", "", "", "", "", "", ""};
                Record record = Record.defaultInstance;
                return new MessageInfo(record, "", fields);
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                final MessageParser parser = Record.parser;
                if (parser == null) {
                    synchronized (Record.class) {
                        // Inside the lock the parser is re-read, created only if still missing,
                        // and returned from the locked block, so a thread that lost the race gets
                        // the parser stored by the winner.
                        MessageParser innerParser = Record.parser;
                        if (innerParser == null) {
                            Record.parser = innerParser =
                                new ReflectionParser(defaultInstance);
                        }
                        return innerParser;
                    }
                }
                return parser;
        }
        return new Record();
    }
}
