/*
 * Text message with a String field and two ints. Its dispatch method maps int codes to metadata, a
 * new instance, a builder, the default instance or a parser built on first request. The metadata
 * attaches one ProtoFieldNumbers verifier to this type.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class StringMessage extends ProtoMessage implements ProtoDispatcher {

    /** 消息字符串内容。 */
    public String text = "";

    /** 消息编号。 */
    public int code;

    /** 消息标志。 */
    public int flags;

    /**
     * Every instance, DEFAULT_INSTANCE included, starts with text non-null and with code and flags
     * at 0.
     */
    private StringMessage() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // b = 1 returns byte 1, 3 MessageInfo, 4 a new StringMessage, 5 a builder, 6
        // DEFAULT_INSTANCE and 7 the parser. Code 2 and any other value hit throw null, a
        // NullPointerException.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Four entries in a fixed order, with the verifier last at slot 3 after three
                // strings.
                Object[] o = new Object[4];
                o[0] = "";
                o[1] = "";
                o[2] = "";
                o[3] = ProtoFieldNumbers.stringMessageEnumVerifier;
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new StringMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // Rechecked inside the class lock so concurrent first calls store one parser,
                // which later calls read through the volatile field.
                if (parser == null) {
                    synchronized (StringMessage.class) {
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
    public static final StringMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        StringMessage _instance = new StringMessage();
        registerDefaultInstance(StringMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
