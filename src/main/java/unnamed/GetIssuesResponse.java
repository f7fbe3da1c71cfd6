/*
 * A message class whose one field, issueDatas, starts as ProtoList.EMPTY. It registers with hzv.F
 * when the class loads and answers numbered requests through a.
 */
package unnamed;

/** The get-issues response: the issues that match the request's query, as issue data. */
public final class GetIssuesResponse extends hzv implements iay {
    private static volatile ibd parser;
    public static final GetIssuesResponse DEFAULT_INSTANCE = new GetIssuesResponse();
    public ProtoList issueDatas = ProtoList.EMPTY;

    private GetIssuesResponse() {
    }

    static {
        hzv.F(GetIssuesResponse.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // Counting from methodToInvoke 1: 1 gives the byte 1, 3 an ibh with a two-entry array, 4 a
        // new message, 5 a builder, 6 DEFAULT_INSTANCE and 7 the parser. The number 2, or any
        // other number, throws UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new GetIssuesResponse();
            case 4:
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Checked again under the class lock, so racing callers all get the same hzq.
                ibd result = parser;
                if (result == null) {
                    synchronized (GetIssuesResponse.class) {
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
