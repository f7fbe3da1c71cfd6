package unnamed;

public final class IssueReport extends hzv implements iay {
    public static final iaa listFactory = new FieldDescriptorImpl(1);
    private static volatile ibd parser;
    public static final IssueReport defaultInstance = new IssueReport();
    public int bitField0;
    /** The report's user input id: its key in the store and in the intents that name it. */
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
    /** The report's attachments. */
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
    public long retryCount;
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
    /** How the report of a cross-device issue was started, as a flow number. */
    public int crossDeviceFlow;
    /** Where the report comes from (for instance another device), as a source number. */
    public int reportSource;
    public String linkCode = "";
    /** The date on which the bug happened, as shown ({@link #osName} holds the time). */
    public String happenedDate = "";
    /** The name of the device that the report comes from, for cross-device reports. */
    public String deviceName = "";
    /** The reference of the bug report being taken for this report, "" when none is pending. */
    public String pendingBugreportReference = "";
    /** The bug report found for the pending reference, with its path. */
    public BugreportInfo pendingBugreport;
    /** A cached bug report file reused for this report. */
    public BugreportFile bugreportFile;
    /** The Android issue category that the user picked, by its title. */
    public String androidCategory = "";
    /** The file name of the bug report that goes with this report (with a trace file where one was asked for). */
    public String bugreportWithTraceFileName = "";
    /** The reports added to this one (for instance from connected devices). */
    @SuppressWarnings("unchecked")
    public iad<IssueReport> tagsList = ibg.a;
    /** When each upload attempt happened, one {@link ibt} timestamp per attempt. */
    public iad<ibt> attachmentList = ibg.a;
    /** The cross-device issue's type when it is not type 1 (the plain one), for metrics. */
    public boolean crossDeviceType2;
    public boolean crossDeviceType3;
    /** Whether this device started the cross-device issue (else it received it). */
    public boolean initiatingDevice;
    /** Whether the cross-device report was filed outside this app (external reporting). */
    public boolean externalReport;
    public boolean chromebookReport;
    public String chromebookId = "";
    public String chromebookLinkCode = "";
    public boolean companionAppReport;
    public boolean companionAppConnected;
    public boolean companionEditable;
    public boolean companionPending;
    public boolean companionTimeout;
    public boolean preprocessorReport;
    public String preprocessorReportId = "";
    /** The issue id that the devices of a cross-device issue share once it is filed. */
    public String crossDeviceSharedIssueId = "";
    public int crossDeviceSymptomId;
    /** Whether the report files under the default component (until one is chosen). */
    public boolean defaultComponent;
    public String componentIdV2 = "";
    public String componentDisplayName = "";
    public String componentLabel = "";
    /** The component that the report had before the user chose another. */
    public String originalComponent = "";
    /** The form's dynamic fields for the chosen component. */
    public iad dynamicFields = ibg.a;
    public boolean componentEdited;
    /** The label of the app that the report is about. */
    public String targetAppLabel = "";
    public String sourceLabel = "";
    public String sourceKey = "";
    public String secondaryKey = "";
    public String filePath = "";
    public String altFilePath = "";
    public boolean usesAltPath;
    public boolean active;
    public boolean enabled;
    public boolean visible;
    public boolean acknowledged;
    /** The steps to reproduce the bug, one a line. */
    public iad<String> reproSteps = ibg.a;
    public String actualBehavior = "";
    public String additionalInfo = "";
    public String additionalMessage = "";
    public String templateText = "";
    public String plruAnswer = "";
    public String preUploadedTrace = "";
    public String contactEmail = "";
    public String reporterEmail = "";
    public boolean includeReporter;
    public AccountInfo creatorAccount;
    public AccountInfo reporterAccount;
    public iad<String> adbEntries = ibg.a;
    public iad<String> noteList = ibg.a;
    /** How often the bug happens, as a reproducibility number. */
    public int frequency;
    public int rebootType;
    public int symptomId;
    /** The name of the bug report file that holds a trace file, for upload metrics. */
    public String bugreportFileName = "";
    public String symptomName = "";
    public String symptomText = "";
    public int betoSymptomCount;
    public String logContent = "";
    public String stacktraceText = "";
    public int issueLevel;
    /** The issue category number. */
    public int issueCategory;
    public boolean markdownMode;
    public boolean includeNotice;
    public boolean serialNumberAllowed;
    public boolean showFollowUp;
    public String followUpDetail = "";
    public boolean showReportedModel;
    public String alternateText = "";
    public String uploadInfo = "";
    public String association = "";
    public iad associations = ibg.a;
    public boolean eventVisible;
    public int type;
    public String typeName = "";
    public String statusMessage = "";
    public int stateValue;
    public int pendingCode;
    public int platformState;
    public int secondaryState;
    public int syncStatus;
    public int actionRequiredState;
    public int needInfoState;
    public int aiAnalysisStatus;
    public int deviceType;
    public int entryPoint;
    public int attachMode;
    public int requiredAction;
    public iad requiredActionDetails = ibg.a;
    public int inheritedPriority;
    public int inheritedSeverity;
    public int transientCode;
    /** The issue (by id) that this report belongs to, or that it duplicates. */
    public String issueId = "";
    public String duplicateOfIssueId = "";
    public String duplicateTitle = "";
    public ibt duplicateTime;
    public ibt completionTime;
    public ibt scheduledTime;
    public String linkedReference = "";
    public String uuidMatchedIssue = "";
    public String token = "";
    public String urlAd = "";
    public String errorDetails = "";
    public String noAttachmentMessage = "";
    public String hashAf = "";
    public String connectedDeviceName = "";
    /** The reference of the screenshot being taken for this report, "" when none is pending. */
    public String pendingScreenshotReference = "";
    /** The reference of the network test running for this report, "" when none is pending. */
    public String pendingTestReference = "";
    public String bugreportWithFile = "";
    public TimestampedNote bugreportWithFileDetails;
    public LinkedReport subReport;
    public iad relatedEntries = ibg.a;
    /** The ids of the hotlists that the filed issue goes on. */
    public ProtoList hotlistIds = ProtoList.EMPTY;
    public boolean allowPartialEditing;
    public boolean silentUpload;
    public boolean sendOnMobileNetwork;
    public boolean anonymousUpload;
    public boolean anonymous;
    public boolean compressed;
    public boolean debug;
    public boolean tracing;
    public boolean retailDemo;
    public boolean includeSystemInfo;
    public boolean includeBugreport;
    public boolean userInputOnly;
    public boolean useTitleTemplate;
    public boolean useSetupWizard;
    public boolean fromNotification;
    public boolean quickReport;
    public boolean quickReportForm;
    public boolean createdWithFlag;
    public boolean excludedFromTracking;
    public boolean deviceDeclined;
    public boolean hasConnectedDeviceBugreport;
    public boolean descriptionTemplateApplied;
    public boolean stepsTemplateApplied;
    public boolean firstPromptAccepted;
    public boolean secondPromptAccepted;
    public boolean pendingConfirmation;
    public boolean markAddedTrue;
    public boolean flagAz;
    public boolean dismissed;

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

    /** Drops the pending captures (bug report, screenshot, test) of a report made from a deep link. */
    public static void resetDeeplinkState(IssueReport message) {
        message.pendingBugreportReference = "";
        message.pendingScreenshotReference = "";
        message.pendingTestReference = "";
    }

    /** Forgets who reported the bug, so that the device filing it fills the reporter in anew. */
    public static void clearReporterState(IssueReport message) {
        message.reporterName = "";
        message.reporterEmail = "";
        message.contactEmail = "";
    }

    /** Drops the report's attachments. */
    public static void clearAttachmentState(IssueReport message) {
        message.ccList = ibg.a;
        message.hasAttachment = false;
        message.hasScreenshot = false;
    }

    /** Drops the description and whether its template was applied. */
    public static void clearDescriptionState(IssueReport message) {
        message.description = "";
        message.descriptionTemplateApplied = false;
    }

    /** Marks the report as not coming from the feedback preprocessor. */
    public static void clearPreprocessorState(IssueReport message) {
        message.preprocessorReport = false;
        message.preprocessorReportId = "";
    }

    /** Forgets the connected device that the report was linked with. */
    public static void clearConnectedDevice(IssueReport message) {
        message.deviceName = "";
        message.historyList = ibg.a;
        message.companionAppConnected = false;
    }

    /** Clears the free-text fields that a quick report leaves out. */
    public static void clearForQuickReport(IssueReport message) {
        message.description = "";
        message.reproSteps = ibg.a;
        message.actualBehavior = "";
        message.expectedText = "";
        message.additionalInfo = "";
    }

    /** Marks the report as received from a connected companion app. */
    public static void prepareForCompanion(IssueReport message) {
        message.companionAppConnected = true;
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
