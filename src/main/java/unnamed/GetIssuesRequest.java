package unnamed;

/** A message of the app. */
public final class GetIssuesRequest extends hzv implements iay {
    private static volatile ibd parser;
    public static final GetIssuesRequest DEFAULT_INSTANCE = new GetIssuesRequest();
    public Probe.P_GetIssuesRequest__bitField0 bitField0;
    public Probe.P_GetIssuesRequest__query query;
    public Probe.P_GetIssuesRequest__signedInEmail signedInEmail;
    public Probe.P_GetIssuesRequest__maxResults maxResults;
    public Probe.P_GetIssuesRequest__pageSize pageSize;

    private GetIssuesRequest() {
    }

    static {
        hzv.F(GetIssuesRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new GetIssuesRequest();
            case 4:
                return new hzp<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (GetIssuesRequest.class) {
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
