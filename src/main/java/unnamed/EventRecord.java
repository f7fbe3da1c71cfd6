/*
 * Message class whose static block creates and registers its one default instance; invokeMethod
 * answers numbered requests with it, a new record, a ProtoBuilder, a MessageInfo or a shared
 * ReflectionParser.
 */
package unnamed;

/**
 * The drop box entry behind a detected issue, kept in its feedback details: the entry's tag
 * (name), time and raw payload, and the crashing app's package (label), version code (sequence)
 * and version name. presenceBits marks the fields that are set: 1 name, 2 payload, 4 timestamp,
 * 0x10 label, 0x20 sequence, 0x40 versionName.
 */
public final class EventRecord extends GeneratedMessage implements ProtoDispatcher {
    public static final EventRecord defaultInstance;
    private static volatile MessageParser parser;
    public int presenceBits;
    public String name = "";
    /**
     * A new record starts with a blob made from a zero-length array, so payload is not null until
     * reassigned.
     */
    public ByteBlob payload = ByteBlob.copyFrom(new byte[0]);
    /**
     * 0 when unset, and EntryComparator orders records by this value.
     */
    public long timestampMillis;
    public String label = "";
    public int sequence;
    public String versionName = "";

    static {
        EventRecord record = new EventRecord();
        defaultInstance = record;
        registerDefaultInstance(EventRecord.class, record);
    }

    private EventRecord() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        // Requests count from 1: 1 gives byte 1, 3 a MessageInfo, 4 a new record, 5 a builder, 6
        // the default and 7 the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Request 2 and unknown requests end here; throw null raises a
                // NullPointerException.
                throw null;
            case 2: {
                Object[] fields = {"", "", "", "", "", "", ""};
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                // Breaks out to the final return, which builds the new record.
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The local copy and the second check under the class lock make concurrent first
                // calls share one ReflectionParser.
                MessageParser parser = EventRecord.parser;
                if (parser == null) {
                    synchronized (EventRecord.class) {
                        parser = EventRecord.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            EventRecord.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new EventRecord();
    }
}
