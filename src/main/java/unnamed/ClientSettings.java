package unnamed;

/** A message of the app. */
public final class ClientSettings extends hzv implements iay {
    private static volatile ibd parser;
    public static final ClientSettings defaultInstance = new ClientSettings();
    public Probe.P_ClientSettings__bitField0 bitField0;
    public Probe.P_ClientSettings__expireTimeMillis expireTimeMillis;
    public Probe.P_ClientSettings__deviceInfo deviceInfo;
    public Probe.P_ClientSettings__reporterEmail reporterEmail;
    public Probe.P_ClientSettings__reporterId reporterId;
    public Probe.P_ClientSettings__newIssue newIssue;
    public Probe.P_ClientSettings__issueKind issueKind;
    public Probe.P_ClientSettings__title title;
    public Probe.P_ClientSettings__severity severity;
    public Probe.P_ClientSettings__componentId componentId;
    public Probe.P_ClientSettings__path path;
    public Probe.P_ClientSettings__compressed compressed;
    public Probe.P_ClientSettings__assignee assignee;
    public Probe.P_ClientSettings__issueId issueId;
    public Probe.P_ClientSettings__managedHotlistIds managedHotlistIds;
    public Probe.P_ClientSettings__removedHotlistIds removedHotlistIds;
    public Probe.P_ClientSettings__tracing tracing;
    public Probe.P_ClientSettings__attachmentInfos attachmentInfos;
    public Probe.P_ClientSettings__identities identities;
    public Probe.P_ClientSettings__debug debug;
    public Probe.P_ClientSettings__retryCount retryCount;
    public Probe.P_ClientSettings__description description;
    public Probe.P_ClientSettings__uuid uuid;
    public Probe.P_ClientSettings__mode mode;
    public Probe.P_ClientSettings__verbose verbose;
    public Probe.P_ClientSettings__ruleList_ ruleList_;
    public Probe.P_ClientSettings__user_ user_;
    public Probe.P_ClientSettings__bitField0_ bitField0_;
    public Probe.P_ClientSettings__user user;
    public Probe.P_ClientSettings__timeoutMillis timeoutMillis;
    public Probe.P_ClientSettings__password password;

    private ClientSettings() {
    }

    static {
        hzv.F(ClientSettings.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ClientSettings();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (ClientSettings.class) {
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
