/*
 * A message class for a filed report's component choice, cross-device and link data, connected
 * device names, issue type and dedicated field config. Its two list fields start as
 * ProtoList.EMPTY. It registers a default instance when the class loads and answers numbered
 * requests through a(int, Object).
 */
package unnamed;

/** The bug report result message, with the fields that the app reads and sets. */
public final class BugReportResult extends hzv implements iay {
    private static volatile ibd parser;
    public static final BugReportResult defaultInstance = new BugReportResult();
    public String componentId = "";
    public String componentName = "";
    public boolean componentManuallySelected;
    public String componentDisplayString = "";
    public ProtoList pendingUpdateAttachmentTypes = ProtoList.EMPTY;
    public String crossDeviceIssueUuid = "";
    public String linkCode = "";
    public ProtoList connectedDeviceNames = ProtoList.EMPTY;
    public int issueType;
    public AttachmentMessage dedicatedFieldConfig;

    private BugReportResult() {
    }

    static {
        hzv.F(BugReportResult.class, defaultInstance);
    }

    /** Shows {@link #pendingUpdateAttachmentTypes} as {@link PendingAttachmentType}s. */
    public static final iaa pendingUpdateAttachmentTypesConverter = new FieldDescriptorImpl(1);

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        // A request of 2, or any number outside 1 to 7, throws UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ibh(defaultInstance, "", new Object[] {"", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BugReportResult();
            case 4:
                return new ProtoBuilder<>(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // A volatile field with a second check under the lock, so concurrent first calls
                // still share one parser.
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
