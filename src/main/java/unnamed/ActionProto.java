/*
 * A message class with one shared default instance, registered with hzv when the class loads, and
 * one method, a, that answers requests by number.
 */
package unnamed;

/** The action message of a card button, with the fields that the app reads and sets. */
public final class ActionProto extends hzv implements iay {
    private static volatile ibd parser;
    public static final ActionProto defaultInstance = new ActionProto();
    /** Which kind of action {@link #kind} holds: 6 is a {@link DismissSpec}. */
    public int kindCase;
    public Object kind;

    private ActionProto() {
    }

    static {
        hzv.F(ActionProto.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Requests are numbered from 1, so the shift maps 1 to the byte 1, 4 to a new empty
        // message, 5 to a builder, 6 to the default instance and 7 to the parser; unlisted numbers
        // throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {""});
            case 3:
                return new ActionProto();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking builds the parser at most once: the volatile field
                // publishes it to other threads, and the second read inside the lock stops two
                // threads from both creating one.
                ibd result = parser;
                if (result == null) {
                    synchronized (ActionProto.class) {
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
