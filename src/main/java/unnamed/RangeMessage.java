/*
 * Range message with int start and end fields. Its dispatch method maps int codes to metadata, a
 * fresh instance, a builder, the shared default instance or a lazily built parser.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class RangeMessage extends ProtoMessage implements ProtoDispatcher {

    /** 范围起始位置。 */
    public int start;

    /** 范围结束位置。 */
    public int end;

    /**
     * New instances, DEFAULT_INSTANCE included, start with start and end both 0.
     */
    private RangeMessage() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // b = 1 yields byte 1, 3 MessageInfo, 4 a new RangeMessage, 5 a builder, 6
        // DEFAULT_INSTANCE and 7 the parser. Code 2 and others hit throw null, a
        // NullPointerException.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Two string entries only; unlike field-less siblings the metadata carries an
                // array rather than null.
                Object[] o = new Object[2];
                o[0] = "";
                o[1] = "";
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new RangeMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // The recheck under the class lock keeps racing threads from both storing a
                // parser.
                if (parser == null) {
                    synchronized (RangeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            } else {
                throw null;
            }
        } else {
            return (byte) 1;
        }
    }

    /** 使用适合运行时的默认实例化实例。 */
    public static final RangeMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        RangeMessage _instance = new RangeMessage();
        registerDefaultInstance(RangeMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
