package unnamed;

/** A message of the app. */
public final class BugReportResult extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugReportResult defaultInstance = new BugReportResult();
    public Probe.P_BugReportResult__componentId componentId;
    public Probe.P_BugReportResult__componentName componentName;
    public Probe.P_BugReportResult__componentManuallySelected componentManuallySelected;
    public Probe.P_BugReportResult__componentDisplayString componentDisplayString;
    public Probe.P_BugReportResult__pendingUpdateAttachmentTypes pendingUpdateAttachmentTypes;
    public Probe.P_BugReportResult__crossDeviceIssueUuid crossDeviceIssueUuid;
    public Probe.P_BugReportResult__linkCode linkCode;
    public Probe.P_BugReportResult__connectedDeviceNames connectedDeviceNames;
    public Probe.P_BugReportResult__issueType issueType;
    public Probe.P_BugReportResult__dedicatedFieldConfig dedicatedFieldConfig;

    private BugReportResult() {
    }

    static {
        hzv.F(BugReportResult.class, defaultInstance);
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BugReportResult();
            case 4:
                return new hzp<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                ibd result = parser;
                if (result == null) {
                    synchronized (BugReportResult.class) {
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
