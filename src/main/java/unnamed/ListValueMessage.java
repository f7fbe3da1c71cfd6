/*
 * A message with one list field, values, which starts as ProtoList.EMPTY. The shared
 * defaultInstance is created at class load, and the dispatch method a maps request codes to a
 * fresh instance, a ProtoBuilder, the default instance or a lazily built shared parser.
 */
package unnamed;

/** The list value message, with the fields that the app reads and sets. */
public final class ListValueMessage extends hzv implements iay {
    /**
     * Volatile, so the parser built under the lock is fully visible to threads that read it
     * without the lock.
     */
    private static volatile ibd parser;
    public static final ListValueMessage defaultInstance = new ListValueMessage();
    /** The listed numbers, such as hotlist IDs. */
    public iac values = ProtoList.EMPTY;

    private ListValueMessage() {
    }

    static {
        // defaultInstance is declared above this block, so it is already set when it is passed
        // here.
        hzv.F(ListValueMessage.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // The incoming code is one higher than its case: code 4 reaches case 3 and gets a new
        // empty instance. Code 2 and codes above 7 throw.
        switch (methodToInvoke - 1) {
            case 0:
                // The same byte, 1, is returned for every call with code 1.
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {""});
            case 3:
                return new ListValueMessage();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the parser is read once without the lock, and again
                // under the class lock before it is built, so only one is ever stored.
                ibd result = parser;
                if (result == null) {
                    synchronized (ListValueMessage.class) {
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
