package unnamed;

public final class IssueReport extends hzv implements iay {
    public static final iaa listFactory = new FieldDescriptorImpl(1);
    private static volatile ibd parser;
    public static final IssueReport defaultInstance = new IssueReport();
    public int bitField0;
    public String titleText = "";
    public String bodyText = "";
    public String stepsText = "";
    public String expectedText = "";
    public boolean verified;
    public int severity;
    public String actualText = "";
    public iad labelList = ibg.a;
    public iad tagList = ibg.a;
    public String ownerName = "";
    public String reporterName = "";
    public String assigneeName = "";
    public String ccName = "";
    @SuppressWarnings("unchecked")
    public iad<Attachment> ccList = ibg.a;
    public int rank;
    public ibt createdTime;
    public ibt modifiedTime;
    public ibt updateTime;
    public String productName = "";
    public String buildName = "";
    public long fileSize;
    public iad eventList = ibg.a;
    public int retryCount;
    public int priorityLevel;
    public String osName = "";
    public boolean reproducible;
    public String modelName = "";
    public boolean assigned;
    public String carrierName = "";
    public String localeName = "";
    public String regionName = "";
    public String languageName = "";
    public String timezoneName = "";
    public String summaryText = "";
    public iad reasonList = ibg.a;
    public String noteText = "";
    public ibt startTime;
    public String resolutionText = "";
    public String sourceText = "";
    public ibt endTime;
    public int componentId;
    public String targetText = "";
    public boolean duplicate;
    public int versionId;
    public int fixedVersionId;
    public String packageName = "";
    public int sourceType;
    public iad componentList = ibg.a;
    public boolean blocking;
    public int attachmentCount;
    public String contentHash = "";
    public boolean triaged;
    public String logHash = "";
    public String screenshotHash = "";
    public String bugReportHash = "";
    public int status;
    public int category;
    public AttachmentMessage primaryAttachment;
    public AttachmentMessage secondaryAttachment;
    public int platform;
    public iad keywordList = ibg.a;
    public int reportType;
    public int triggerType;
    public String sessionToken = "";
    public boolean escalated;
    public int uploadAttempts;
    public String uploadToken = "";
    public TimestampedNote extraInfo;
    public boolean archived;
    public iac enumList = iao.a;
    public boolean starred;
    public boolean muted;
    public boolean pinned;
    public boolean hidden;
    public boolean locked;
    public boolean hasAttachment;
    public boolean hasScreenshot;
    public boolean hasLogs;
    public String issueUrl = "";
    public int eventCount;
    public int crashCount;
    public String attachmentUrl = "";
    public String uploadUrl = "";
    public hzz lengthList = hzw.a;
    /** The names of the connected devices whose bug reports go with this one. */
    @SuppressWarnings("unchecked")
    public iad<String> historyList = ibg.a;
    public boolean uploaded;
    public boolean synced;
    public String footerText = "";
    public boolean submitted;
    public boolean reviewed;
    public boolean resolved;
    public boolean reopened;
    public boolean flagged;
    public boolean internal;
    public boolean confidential;
    public boolean regression;
    public LabelSet labelSet;
    public String description = "";
    /** The {@link IssueType} number. */
    public int issueType;
    /** Whether the user picked the component (else it came from the target app or device). */
    public boolean componentManuallySelected;
    /** Whether the report is one of a cross-device issue (several devices' reports of one bug). */
    public boolean crossDevice;
    public boolean crossDeviceReport;
    /** The cross-device issue's UUID, shared by the reports of all its devices. */
    public String crossDeviceIssueUuid = "";
    public int crossDeviceType;
    /** Where the report comes from (for instance another device), as a source number. */
    public int reportSource;
    public String linkCode = "";
    /** The date on which the bug happened, as shown ({@link #osName} holds the time). */
    public String happenedDate = "";
    /** The name of the device that the report comes from, for cross-device reports. */
    public String deviceName = "";
    /** The reference of the bug report being taken for this report, "" when none is pending. */
    public String pendingBugreportReference = "";
    /** The Android issue category that the user picked, by its title. */
    public String androidCategory = "";
    /** The bug report taken together with a trace file, by its name. */
    public String bugreportWithTraceFileName = "";
    /** The reports added to this one (for instance from connected devices). */
    @SuppressWarnings("unchecked")
    public iad<IssueReport> tagsList = ibg.a;
    private boolean dismissed;

    private IssueReport() {
    }

    static {
        hzv.F(IssueReport.class, defaultInstance);
    }

    public final void ensureKeywordsMutable() {
        iad protobufList = this.keywordList;
        if (!protobufList.c()) {
            this.keywordList = hzv.y(protobufList);
        }
    }

    public final void ensureCcListMutable() {
        iad protobufList = this.ccList;
        if (!protobufList.c()) {
            this.ccList = hzv.y(protobufList);
        }
    }

    public final void ensureHistoryMutable() {
        iad protobufList = this.historyList;
        if (!protobufList.c()) {
            this.historyList = hzv.y(protobufList);
        }
    }

    public final void ensureReasonsMutable() {
        iad protobufList = this.reasonList;
        if (!protobufList.c()) {
            this.reasonList = hzv.y(protobufList);
        }
    }

    public final void ensureLengthsMutable() {
        hzz protobufList = this.lengthList;
        if (!protobufList.c()) {
            this.lengthList = hzv.w(protobufList);
        }
    }

    public static void markDismissed(IssueReport message) {
        message.dismissed = true;
    }

    public static void markHasAttachment(IssueReport message) {
        message.hasAttachment = true;
    }

    public static void markHasScreenshot(IssueReport message) {
        message.hasScreenshot = true;
    }

    public static void markFlagged(IssueReport message) {
        message.flagged = true;
    }

    public static void markTriaged(IssueReport message) {
        message.triaged = true;
    }

    public static void markSubmitted(IssueReport message) {
        message.submitted = true;
    }

    @Override
    public final Object a(int methodToInvoke, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", "", AppInfo.class, "", "", "", "", Attachment.class, "", "",
                        "", "", "", "", "", ibt.class, "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", IssueReport.class, "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        Issue.class, "", ""};
                IssueReport instance = IssueReport.defaultInstance;
                return new ibh(instance,
                        "",
                        objects);
            }
            case 3: {
                return new IssueReport();
            }
            case 4: {
                return new ProtoBuilder<>(IssueReport.defaultInstance);
            }
            case 5: {
                return IssueReport.defaultInstance;
            }
        }
        if (methodToInvoke - 1 != 6) {
            throw null;
        }
        ibd writable = IssueReport.parser;
        if (writable == null) {
            synchronized (IssueReport.class) {
                writable = IssueReport.parser;
                if (writable == null) {
                    writable = new hzq(IssueReport.defaultInstance);
                    IssueReport.parser = writable;
                }
            }
        }
        return writable;
    }
}
