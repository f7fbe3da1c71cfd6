package unnamed;

/** A message of the app. */
public final class UploadBugRequest extends hzv implements iay {
    private static volatile ibd parser;
    public static final UploadBugRequest DEFAULT_INSTANCE = new UploadBugRequest();
    public Probe.P_UploadBugRequest__bitField0 bitField0;
    public Probe.P_UploadBugRequest__reportId reportId;
    public Probe.P_UploadBugRequest__clientInfo clientInfo;
    public Probe.P_UploadBugRequest__packageName packageName;
    public Probe.P_UploadBugRequest__retailDemo retailDemo;
    public Probe.P_UploadBugRequest__includeScreenshot includeScreenshot;
    public Probe.P_UploadBugRequest__includeSystemInfo includeSystemInfo;
    public Probe.P_UploadBugRequest__anonymous anonymous;
    public Probe.P_UploadBugRequest__bugDetails bugDetails;

    private UploadBugRequest() {
    }

    static {
        hzv.F(UploadBugRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new UploadBugRequest();
            case 4:
                return new hzp<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (UploadBugRequest.class) {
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
