/*
 * Message class whose a() answers the message runtime's numbered requests: an init byte, the
 * message info, a new instance, a builder, the shared default instance, or the lazily made parser.
 * The static block passes DEFAULT_INSTANCE to hzv.F when the class loads, before any of these
 * requests can run.
 */
package unnamed;

/** One question of a survey: its type (a wire number) and the config of that type, whose case number says which config it is (6 a rating config). */
public final class QuestionProto extends hzv implements iay {
    private static volatile ibd parser;
    public static final QuestionProto DEFAULT_INSTANCE = new QuestionProto();
    public int questionTypeNumber;
    public int questionCase;
    public Object questionValue;
    private QuestionProto() {
    }

    static {
        hzv.F(QuestionProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Request numbers are shifted down by one, so request 1 is case 0. Request 2 has no case
        // here and falls to default, which throws.
        switch (methodToInvoke - 1) {
            case 0:
                // Always returns the byte 1 for this request, without looking at any field.
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new QuestionProto();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: parser is volatile, so a thread that reads it as
                // non-null sees a fully built object. The second read inside the lock stops two
                // threads from each creating an hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (QuestionProto.class) {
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
