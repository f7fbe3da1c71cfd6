/*
 * A user-input message for an issue vote, with two String fields that start non-null and a bit
 * field. It has a default instance registered with hzv at class load, and its a method dispatches
 * on a code to a marker byte, an ibh, a new instance, a builder, the default instance or a lazy
 * parser.
 */
package unnamed;

/** The vote issue user input message, with the fields that the app reads and sets. */
public final class VoteIssueUserInput extends hzv implements iay {
    private static volatile ibd parser;
    public static final VoteIssueUserInput defaultInstance = new VoteIssueUserInput();
    public int bitField0;
    public String actualText = "";
    public String summary = "";

    private VoteIssueUserInput() {
    }

    static {
        hzv.F(VoteIssueUserInput.class, defaultInstance);
    }

    /**
     * ORs bit 1 into bitField0 and changes nothing else; calling it again leaves the bits as they
     * are.
     */
    public static void markPresent(VoteIssueUserInput message) {
        message.bitField0 |= 1;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // After one is subtracted, code 2 falls to default and throws, like every code outside 1
        // to 7.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", ""});
            case 3:
                return new VoteIssueUserInput();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked creation: the volatile field is read once outside the lock and
                // once inside it, so concurrent callers get the same hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (VoteIssueUserInput.class) {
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
