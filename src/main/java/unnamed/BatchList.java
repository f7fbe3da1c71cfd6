/*
 * BatchList wraps one list of batches, starting from the shared empty list, and exposes framework
 * services through invokeMethod. Request 3 supplies field info naming Batch.class, request 5 a
 * builder over the default instance, request 6 that instance itself and request 7 a parser created
 * on first use.
 */
package unnamed;

public final class BatchList extends GeneratedMessage implements ProtoDispatcher {
    public static final BatchList defaultInstance;
    private static volatile MessageParser parser;
    public ProtoList batches = ProtoArrayList.EMPTY;

    private BatchList() {
    }

    @Override
    public final Object invokeMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] fields = {"", Batch.class};
                BatchList defaultInstance = BatchList.defaultInstance;
                return new MessageInfo(defaultInstance, "", fields);
            }
            case 3:
                break;
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // This is double-checked locking on the volatile field: the lock is taken only
                // while the parser is unset, and the second read inside it stops two threads from
                // each storing a new ReflectionParser.
                MessageParser parser = BatchList.parser;
                if (parser == null) {
                    synchronized (BatchList.class) {
                        parser = BatchList.parser;
                        if (parser == null) {
                            parser = new ReflectionParser(defaultInstance);
                            BatchList.parser = parser;
                        }
                    }
                }
                return parser;
        }
        return new BatchList();
    }

    static {
        BatchList batchList = new BatchList();
        defaultInstance = batchList;
        GeneratedMessage.registerDefaultInstance(BatchList.class, batchList);
    }
}
