/*
 * Carries one bug upload request's fields, including the nested ClientSettings and
 * DeviceIdentifier messages, which stay null until a caller sets them. A single DEFAULT_INSTANCE
 * is made when the class loads. The a method picks by methodToInvoke minus one and hands out that
 * instance, new instances, a ProtoBuilder over it, an ibh or a lazily made shared parser.
 */
package unnamed;

/** The upload bug request, with the fields that the app reads and sets. */
public final class UploadBugRequest extends hzv implements iay {
    private static volatile ibd parser;
    public static final UploadBugRequest DEFAULT_INSTANCE = new UploadBugRequest();
    public int bitField0;
    public long reportId;
    public ClientSettings clientInfo;
    public String packageName = "";
    public boolean retailDemo;
    public boolean includeScreenshot;
    public boolean includeSystemInfo;
    public boolean anonymous;
    public DeviceIdentifier bugDetails;

    private UploadBugRequest() {
    }

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE is set before this call.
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
                return new ProtoBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read outside the lock keeps later calls cheap. The second read
                // inside the lock stops two threads that both saw null from each making a parser,
                // so every caller gets the same one.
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
