/*
 * Flagged holds a name, a value and a private verified flag whose presence is tracked in a bit
 * word, and invokeMethod serves the usual framework requests. Outside code cannot write verified
 * directly, so setVerified is the one place it is set, and it updates the presence bit and the
 * flag together.
 */
package unnamed;

public final class Flagged extends GeneratedMessage implements ProtoDispatcher {
    public static final Flagged defaultInstance;
    private static volatile MessageParser parser;
    public int presence;
    private boolean verified;
    public String name = "";
    public String value = "";

    static {
        Flagged flagged = new Flagged();
        defaultInstance = flagged;
        GeneratedMessage.registerDefaultInstance(Flagged.class, flagged);
    }

    private Flagged() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Request 2 and unknown codes throw null, which Java raises as a
                // NullPointerException.
                throw null;
            case 2:
                Object[] fields = {"", "", "", ""};
                Flagged flagged = Flagged.defaultInstance;
                return new MessageInfo(flagged, "", fields);
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser = Flagged.parser;
                if (parser == null) {
                    synchronized (Flagged.class) {
                        parser = Flagged.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            Flagged.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new Flagged();
    }

    public static void setVerified(Flagged flagged) {
        // Bit 0 of presence records that verified was set; OR-ing keeps the other bits, so
        // presence 0b10 becomes 0b11.
        flagged.presence = flagged.presence | 1;
        flagged.verified = true;
    }
}
