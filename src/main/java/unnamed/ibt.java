/*
 * Timestamp message class whose single default instance is built and registered when the class
 * loads. Its a answers the runtime's numbered requests with the initialized flag, the message
 * info, a new instance, a builder, the default instance or a parser that is shared and created on
 * first use.
 */
package unnamed;

/** The timestamp message class (see {@link Timestamp}). */
public final class ibt extends TimestampMessage {
    private static volatile ibd parser;
    public static final ibt a;

    static {
        ibt instance = new ibt();
        // The instance is registered before a is assigned, and the register call gets the local
        // variable, so it never sees a null field.
        hzv.F(ibt.class, instance);
        a = instance;
    }

    ibt() {
    }

    @Override
    public final Object a(int methodToInvoke, Object arg) {
        // Method numbers start at 1, so subtracting 1 maps them onto the case labels; for example,
        // request 7 becomes case 6 and gets the parser.
        switch (methodToInvoke - 1) {
            case 0:
                // Always answers 1, without looking at the instance's fields.
                return (byte) 1;
            case 2:
                return new ibh(a, "", new Object[] {"", ""});
            case 3:
                return new ibt();
            case 4:
                return new ProtoBuilder<>(a);
            case 5:
                return a;
            case 6:
                // Double-checked lazy creation: parser is volatile, so a thread that reads it as
                // non-null outside the lock sees a fully built hzq, and the second read under the
                // lock stops two threads from each building one.
                ibd result = parser;
                if (result == null) {
                    synchronized (ibt.class) {
                        result = parser;
                        if (result == null) {
                            result = new hzq(a);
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
