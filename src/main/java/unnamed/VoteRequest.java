/*
 * A vote request message with an issue id, a voted flag and a bit field, plus a DEFAULT_INSTANCE
 * registered with hzv when the class loads. Its a method maps a code to a marker byte, an ibh, a
 * new request, a builder, the default instance or a lazily made parser. Any code without a case
 * throws.
 */
package unnamed;

/** The vote request, with the fields that the app reads and sets. */
public final class VoteRequest extends hzv implements iay {
    private static volatile ibd parser;
    public static final VoteRequest DEFAULT_INSTANCE = new VoteRequest();
    public int bitField;
    public long issueId;
    public boolean voted;

    private VoteRequest() {
    }

    static {
        hzv.F(VoteRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Case labels are one below the codes, so code 2 has no case and throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            case 3:
                return new VoteRequest();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is published through a volatile field after a second check under the
                // class lock, so only one hzq is created.
                ibd result = parser;
                if (result == null) {
                    synchronized (VoteRequest.class) {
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
