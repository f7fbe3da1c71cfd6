/*
 * Payload message with version, mode, priority, flags and two object fields. Its dispatch method
 * maps int codes to metadata, a new instance, a builder, the default instance or a lazily made
 * parser. Its metadata names three other message classes, including ReplyMessage.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class ProtoPayload extends ProtoMessage implements ProtoDispatcher {

    /** 协议版本。 */
    public int version;

    /** 模式。 */
    public int mode = 0;

    /** 优先级。 */
    public int priority = 0;

    /** 标志位。 */
    public int flags;

    /** 额外数据。 */
    public Object extra;

    /** 负载。 */
    public Object payload;

    /**
     * Instances start with every int at 0 and with extra and payload null, since mode and priority
     * are set to 0 explicitly.
     */
    private ProtoPayload() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // b = 1 returns byte 1, 3 MessageInfo, 4 a new ProtoPayload, 5 a builder, 6
        // DEFAULT_INSTANCE and 7 the parser. Code 2 and unlisted codes reach throw null, a
        // NullPointerException.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Nine entries in a fixed order: RectProto at slot 5, SubMessageC at 7 and
                // ReplyMessage at 8, with strings in the other slots.
                Object[] o = new Object[9];
                o[0] = "";
                o[1] = "";
                o[2] = "";
                o[3] = "";
                o[4] = "";
                o[5] = RectProto.class;
                o[6] = "";
                o[7] = SubMessageC.class;
                o[8] = ReplyMessage.class;
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new ProtoPayload();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile field and the recheck under the lock keep
                // the parser single across threads.
                if (parser == null) {
                    synchronized (ProtoPayload.class) {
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
    public static final ProtoPayload DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoPayload _instance = new ProtoPayload();
        registerDefaultInstance(ProtoPayload.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
