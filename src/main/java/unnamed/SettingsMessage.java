/*
 * Settings message with an enabled flag, a count and a size. Its dispatch method maps int codes to
 * metadata, a new instance, a builder, the default instance or a lazily built parser. The metadata
 * links one ProtoFieldNumbers verifier to this type.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class SettingsMessage extends ProtoMessage implements ProtoDispatcher {

    /** 是否启用。 */
    public boolean enabled;

    /** 设置项数量。 */
    public int count;

    /** 设置大小。 */
    public int size;

    /**
     * New instances, DEFAULT_INSTANCE included, start with enabled false and with count and size
     * at 0.
     */
    private SettingsMessage() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // b = 1 gives byte 1, 3 MessageInfo, 4 a new SettingsMessage, 5 a builder, 6
        // DEFAULT_INSTANCE and 7 the parser. Code 2 and any other value hit throw null, a
        // NullPointerException.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Four entries in a fixed order, with the verifier at slot 2 and strings in the
                // other three.
                Object[] o = new Object[4];
                o[0] = "";
                o[1] = "";
                o[2] = ProtoFieldNumbers.settingsEnumVerifier;
                o[3] = "";
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new SettingsMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the recheck keeps the parser single.
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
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
    public static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        SettingsMessage _instance = new SettingsMessage();
        registerDefaultInstance(SettingsMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
