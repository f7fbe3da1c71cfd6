/*
 * Batch is a message type with a number, a presence bit word and a list of candidates, with
 * DuplicateCandidate.class named in its field info, and it answers every framework request through
 * invokeMethod. The static block builds the default instance and passes it to
 * registerDefaultInstance while the class loads, so requests 5, 6 and 7 always find it set.
 */
package unnamed;

public final class Batch extends GeneratedMessage implements ProtoDispatcher {
    public static final Batch defaultInstance;
    private static volatile MessageParser parser;
    public long number;
    private int presence;
    public ProtoList candidates = ProtoArrayList.EMPTY;

    static {
        Batch batch = new Batch();
        defaultInstance = batch;
        registerDefaultInstance(Batch.class, batch);
    }

    private Batch() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        // Request codes start at 1, so request 4 lands on case 3, breaks out of the switch and
        // returns a fresh empty Batch.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", "", "", DuplicateCandidate.class};
                Batch defaultInstance = Batch.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                final MessageParser parser = Batch.parser;
                if (parser == null) {
                    synchronized (Batch.class) {
                        MessageParser innerParser = Batch.parser;
                        if (innerParser == null) {
                            innerParser = new ReflectionParser(defaultInstance);
                            Batch.parser = innerParser;
                        }
                        return innerParser;
                    }
                }
                return parser;
        }
        return new Batch();
    }
}
