/*
 * Envelope holds a number, a name, a presence word and a list of items, and unlike the sibling
 * types it keeps its own state byte instead of always returning 1 on request 1. invokeMethod reads
 * that byte on request 1, rewrites it on request 2 or any unknown code, and otherwise serves field
 * info, fresh instances, builders, the default instance and a lazily made parser.
 */
package unnamed;

public final class Envelope extends GeneratedMessage implements ProtoDispatcher {
    public static final Envelope defaultInstance;
    private static volatile MessageParser parser;
    public int presence;
    public long number;
    private byte initState;
    public ProtoList items = ProtoArrayList.EMPTY;
    public String name = "";

    static {
        Envelope envelope = new Envelope();
        defaultInstance = envelope;
        GeneratedMessage.registerDefaultInstance(Envelope.class, envelope);
    }

    private Envelope() {
        this.initState = (byte) 2;
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return this.initState;
            case 1:
            default:
                // A null argument stores 0 and anything else stores 1, so after invokeMethod(2,
                // null) request 1 returns 0 instead of the initial 2.
                this.initState = (arg == null) ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] fields = {"", "", EnvelopeItem.class, "", ""};
                Envelope envelope = Envelope.defaultInstance;
                return new MessageInfo(envelope, "", fields);
            case 3:
                return new Envelope();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = Envelope.parser;
                if (parser == null) {
                    synchronized (Envelope.class) {
                        parser = Envelope.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Envelope.parser = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
