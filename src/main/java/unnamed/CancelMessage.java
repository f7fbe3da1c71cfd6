/*
 * Field-less message type whose dispatch method answers int codes with metadata, a new instance, a
 * builder, the shared default instance or a parser built on first request.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class CancelMessage extends ProtoMessage implements ProtoDispatcher {
    private CancelMessage() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // Subtracting one means b = 1 yields byte 1, 3 MessageInfo, 4 a new CancelMessage, 5 a
        // builder, 6 DEFAULT_INSTANCE and 7 the parser. Code 2 and all unlisted codes hit throw
        // null, a NullPointerException. obj is ignored.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                return new MessageInfo(DEFAULT_INSTANCE, "", null);
            } else if (selector == 3) {
                return new CancelMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // Once PARSER is set the volatile read skips the lock. The second read under the
                // lock keeps racing threads from both creating one.
                if (parser == null) {
                    synchronized (CancelMessage.class) {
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
    public static final CancelMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        CancelMessage _instance = new CancelMessage();
        registerDefaultInstance(CancelMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
