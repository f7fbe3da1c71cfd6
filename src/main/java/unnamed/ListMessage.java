/*
 * List message with items, offset, limit and flags. Its dispatch method maps int codes to
 * metadata, a new instance, a builder, the default instance or a lazily built parser. The
 * metadata, unlike that of field-less siblings, carries an array that refers to ItemMessage and
 * two verifiers.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class ListMessage extends ProtoMessage implements ProtoDispatcher {

    /** 列表项。 */
    public Object items;

    /** 列表偏移量。 */
    public int offset = 0;

    /** 列表限制数量。 */
    public int limit = 1;

    /** 列表标志。 */
    public int flags;

    /**
     * Every instance, DEFAULT_INSTANCE included, starts with offset 0 and limit 1 from the field
     * initializers, and with items null and flags 0.
     */
    private ListMessage() {
    }


    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // b = 1 returns byte 1, 3 MessageInfo, 4 a new ListMessage, 5 a builder, 6
        // DEFAULT_INSTANCE and 7 the parser. Code 2 and any other value reach throw null, a
        // NullPointerException.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Seven entries in a fixed order: slot 3 and slot 6 hold the ProtoFieldNumbers
                // verifiers, slot 4 the ItemMessage class, and the rest strings.
                Object[] o = new Object[7];
                o[0] = "";
                o[1] = "";
                o[2] = "";
                o[3] = ProtoFieldNumbers.listFirstEnumVerifier;
                o[4] = ItemMessage.class;
                o[5] = "";
                o[6] = ProtoFieldNumbers.listSecondEnumVerifier;
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new ListMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // The recheck under the class lock keeps racing threads from each storing a
                // parser.
                if (parser == null) {
                    synchronized (ListMessage.class) {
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
    public static final ListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ListMessage _instance = new ListMessage();
        registerDefaultInstance(ListMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
