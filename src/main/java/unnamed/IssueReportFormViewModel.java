/*
 * Holds the issue report draft and the form's submission state: a draft builder, the chosen
 * symptom, the attachment source and the attachments. issueStatusFlow carries the current State,
 * starting idle, and issueState is built from it for observers. send and submitContinue launch
 * SubmissionContinueCoroutine through juk.J, and that coroutine uses lock and buildSubmission to
 * compute and publish the next state. IssueStatusCheckCoroutine works with the same lock and flow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

public final class IssueReportFormViewModel extends ViewModelBase {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel");
    private final Context appContext;
    private final BugreportComponentRegistry componentRegistry;
    private final BugReportFileUtil fileUtil;
    private final FileBugUtil fileBugUtil;
    private final ProfileFeatures profileFeatures;
    private final TestProgressManager testProgressManager;
    private final AccountHelper accountHelper;
    public final UploadHelper uploadHelper;
    private final BugTracker bugTracker;
    /**
     * Public and mutable; buildSubmission reads whatever builder is here at the time of the call.
     */
    public hzp draftBuilder;
    public SymptomNameId symptomNameId;
    public AttachmentRegistry bugReportAttachments;
    public BuganizerComponent attachmentSource;
    /**
     * Both coroutine classes call b on this before reading issueStatusFlow and call c on it before
     * they finish.
     */
    public final kew lock;
    public final kbw issueStatusFlow;
    private final kbo stateFlowAdapter;
    public final ObservableValue issueState;

    public IssueReportFormViewModel(Application application, BugreportComponentRegistry bugReportComponentRegistry, BugReportFileUtil bugReportFileUtil, FileBugUtil fileBugUtil, ProfileFeatures profileFeatures, TestProgressManager testProgressManager2, AccountHelper accountHelper2, UploadHelper uploadHelperPtr, BugTracker bugTracker) {
        super(application);
        this.componentRegistry = bugReportComponentRegistry;
        this.fileUtil = bugReportFileUtil;
        this.fileBugUtil = fileBugUtil;
        this.profileFeatures = profileFeatures;
        this.testProgressManager = testProgressManager2;
        this.accountHelper = accountHelper2;
        this.uploadHelper = uploadHelperPtr;
        this.bugTracker = bugTracker;
        hzp protoBuilderT = IssueReport.defaultInstance.t();
        // A new form's draft always starts with the DRAFT status.
        IssueStatus newDraftIssueStatus = IssueStatus.DRAFT;
        if (!protoBuilderT.b.I()) {
            protoBuilderT.o();
        }
        ((IssueReport) protoBuilderT.b).status = newDraftIssueStatus.a();
        this.draftBuilder = protoBuilderT;
        this.symptomNameId = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
        // Attachments start from the registry's not-visible component until the public field is
        // changed.
        this.attachmentSource = bugReportComponentRegistry.getNotVisibleComponent();
        this.bugReportAttachments = new AttachmentRegistry();
        Context appContext = application.getApplicationContext();
        this.appContext = appContext;
        this.lock = new kew();
        // Starts idle; send steps from a fresh idle state whatever this holds.
        kbw mutableStateFlowA = kbs.a(new IdleState());
        this.issueStatusFlow = mutableStateFlowA;
        this.stateFlowAdapter = new kbo(mutableStateFlowA);
        jsj coroutineContextPlus = jsj.a;
        ObservableValue flowLiveData = new aeu(coroutineContextPlus, new afw(this.stateFlowAdapter, null, 1));
        // Seeds the current value at once, through l on the main looper thread and through i from
        // any other thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            flowLiveData.l(this.stateFlowAdapter.b());
        } else {
            flowLiveData.i(this.stateFlowAdapter.b());
        }
        this.issueState = flowLiveData;
    }

    /**
     * Packs the current field values and the helpers into a StateContext for CodeUtil.transition;
     * it reads the draft fields at call time.
     */
    public final StateContext buildSubmission() {
        hzp draftBuilderPtr = this.draftBuilder;
        SymptomNameId symptomNameId = this.symptomNameId;
        BuganizerComponent attachmentSource = this.attachmentSource;
        Context appContext = this.appContext;
        // getClass throws NullPointerException on a null context, before the StateContext is
        // built.
        appContext.getClass();
        return new StateContext(draftBuilderPtr, symptomNameId, attachmentSource, appContext, this.fileUtil, this.fileBugUtil, this.profileFeatures, this.bugReportAttachments, this.testProgressManager, this.accountHelper, this.bugTracker);
    }

    /** Runs the submission steps from the start, on the draft as it stands now. */
    public final void send() {
        ((gdz) ((gdz) LOGGER.d()).i("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel", "send", 0, "IssueReportFormViewModel.kt")).q("submission started");
        // Label 0 advances from a fresh idle state, so every step is checked again.
        juk.J(agq.a(this), null, 0, new SubmissionContinueCoroutine(this, null, 0, null), 3);
    }

    /**
     * Unlike send, this steps from the state issueStatusFlow holds now, so repeated calls move
     * further through the flow.
     */
    public final void submitContinue() {
        ((gdz) ((gdz) LOGGER.d()).i("com/google/android/apps/betterbug/filebugux/IssueReportFormViewModel", "submissionContinue", 127, "IssueReportFormViewModel.kt")).q("submission continued");
        juk.J(agq.a(this), null, 0, new SubmissionContinueCoroutine(this, null, 1, null), 3);
    }
}
