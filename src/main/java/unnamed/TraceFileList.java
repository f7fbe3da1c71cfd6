/*
 * Holds one list of strings and serves the hzv base's numbered a(int, Object) requests; the
 * default instance, passed to hzv.F as the class loads, backs the builder, default and parser
 * requests.
 */
package unnamed;

/**
 * A list of strings that a flag holds, such as a package block list, a subject block list or the
 * list of known issues.
 */
public final class TraceFileList extends hzv implements iay {
    private static volatile ibd parser;
    public static final TraceFileList DEFAULT_INSTANCE = new TraceFileList();
    /**
     * values starts as the shared ProtoList.EMPTY rather than a new list, and the unchecked
     * assignment from it is what needs the suppression.
     */
    @SuppressWarnings("unchecked")
    public ProtoList<String> values = ProtoList.EMPTY;

    private TraceFileList() {
    }

    static {
        hzv.F(TraceFileList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Case 6 (request 7) builds the parser once; later calls return it without taking the
        // class lock.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {""});
            case 3:
                return new TraceFileList();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (TraceFileList.class) {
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
