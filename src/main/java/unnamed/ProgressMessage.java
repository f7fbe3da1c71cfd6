/*
 * Progress message holding a set-bits word, a count, a step, two floats and three coordinates. Its
 * dispatch method maps int codes to metadata, a new instance, a builder, the default instance or a
 * parser built on first request. The metadata array ties two ProtoFieldNumbers verifiers to this
 * type.
 */
package unnamed;

// 使用 DefaultInstanceParser 解析
public final class ProgressMessage extends ProtoMessage implements ProtoDispatcher {

    /** Which fields are set, one bit each. */
    public int bits;

    /** 总数。 */
    public int count;

    /** 当前步骤。 */
    public int step = 1;

    /** 缩放比例。 */
    public float scale;

    /** 进度比例。 */
    public float ratio = 1.0F;

    /** X 坐标。 */
    public int x;

    /** Y 坐标。 */
    public int y;

    /** Z 坐标。 */
    public int z;

    /**
     * Every instance, DEFAULT_INSTANCE included, starts with step 1 and ratio 1.0F from the
     * initializers. bits, count, x, y and z start at 0, and scale at 0.0F.
     */
    private ProgressMessage() {
    }

    @Override
    public final Object dispatchProtoMessage(int b, Object obj) {
        // Offset by one: b = 1 gives byte 1, 3 MessageInfo, 4 a new ProgressMessage, 5 a builder,
        // 6 DEFAULT_INSTANCE and 7 the parser. Code 2 and any other code hit throw null, a
        // NullPointerException. obj is never read.
        int selector = b - 1;
        if (selector != 0) {
            if (selector == 2) {
                // Nine entries in a fixed order: slots 6 and 8 hold the two verifiers, and the
                // other seven are strings.
                Object[] o = new Object[9];
                o[0] = "";
                o[1] = "";
                o[2] = "";
                o[3] = "";
                o[4] = "";
                o[5] = "";
                o[6] = ProtoFieldNumbers.progressFirstEnumVerifier;
                o[7] = "";
                o[8] = ProtoFieldNumbers.progressSecondEnumVerifier;
                return new MessageInfo(DEFAULT_INSTANCE, "", o);
            } else if (selector == 3) {
                return new ProgressMessage();
            } else if (selector == 4) {
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            } else if (selector == 5) {
                return DEFAULT_INSTANCE;
            } else if (selector == 6) {
                MessageParser parser = PARSER;
                // Rechecked inside the class lock so only one parser is ever stored.
                if (parser == null) {
                    synchronized (ProgressMessage.class) {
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
    public static final ProgressMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProgressMessage _instance = new ProgressMessage();
        registerDefaultInstance(ProgressMessage.class, _instance);
        DEFAULT_INSTANCE = _instance;
    }
}
