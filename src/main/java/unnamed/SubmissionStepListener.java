/*
 * Turns each submission step posted for the issue report form into UI or action: dialogs that ask
 * for extra logs, validation snackbars and scrolling, a privacy notice, duplicate-issue choices,
 * network warnings, and finally the submission itself. onChanged is the only entry point; it tests
 * the state's subtype and, for most subtypes, a nested enum, and returns after the first matching
 * branch. Every branch works through the activity given to the constructor, reading and editing
 * its userInputBuilder, its loadingSnackbar and its editing flags. The final step stamps the
 * report, may start a semantic analysis service, picks a redirect action and leaves the form
 * through it.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.snackbar.SnackbarManager$Callback;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.Iterator;
import java.util.Objects;

public final class SubmissionStepListener implements LoadableListener {

    /**
     * Held strongly for the listener's lifetime, unlike the weak reference handed on in the
     * component-valid branch.
     */
    public final IssueReportFormActivity activity;

    public SubmissionStepListener(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if anything other than a State is delivered.
        State state = (State) obj;
        ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5153,
                "IssueReportFormActivity.java")).log("Submission Step: %s", state);
        // Calling getClass makes a null state fail here with a NullPointerException rather than
        // deeper in a branch.
        state.getClass();

        Objects.checkIndex(0, 8);
        // An idle state falls through to the end and causes no UI change.
        if (!(state instanceof IdleState)) {
            IssueReportFormActivity issueReportFormActivity = this.activity;
            // Each AddInfoState names one extra log type to collect; types other than the three
            // handled here are ignored.
            if (state instanceof AddInfoState) {
                AddInfoState addInfoState = (AddInfoState) state;
                LogApi logApi = (LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5159,
                        "IssueReportFormActivity.java");
                FeedbackLogType feedbackLogType = addInfoState.info;
                logApi.log("AddInfoState info: %s", feedbackLogType.name());
                if (feedbackLogType == FeedbackLogType.PSI_LOGS) {
                    issueReportFormActivity.eventLogger7.logEvent(LogEventCode.REQUEST_PSI_LOGS);
                    ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                            "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                            "showRequestPsiLogsDialog", 5490, "IssueReportFormActivity.java")).log("Fetch psi logs");
                    // The message string is formatted with three further strings, the first and
                    // third being the same resource.
                    AlertDialogBuilder psiDialogBuilder = new AlertDialogBuilder(issueReportFormActivity);
                    psiDialogBuilder.setTitle(2131951876);
                    psiDialogBuilder.setMessage(issueReportFormActivity.getString(2131951875,
                            issueReportFormActivity.getString(2131953134), issueReportFormActivity.getString(2131951854),
                            issueReportFormActivity.getString(2131953134)));
                    psiDialogBuilder.setPositiveButton(2131951871, new DialogClickListener2(issueReportFormActivity, 8));
                    psiDialogBuilder.setNegativeButton(2131951872, new DialogClickListener2(issueReportFormActivity, 9));
                    psiDialogBuilder.show();
                    return;
                }
                if (feedbackLogType == FeedbackLogType.PHOTOS_LOGS) {
                    issueReportFormActivity.eventLogger7.logEvent(LogEventCode.REQUEST_PHOTOS_LOGS);
                    ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                            "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                            "showRequestPhotosLogsDialog", 5437, "IssueReportFormActivity.java"))
                            .log("Fetch photos rotating logs");
                    AlertDialogBuilder photosDialogBuilder = new AlertDialogBuilder(issueReportFormActivity);
                    photosDialogBuilder.setTitle(2131951874);
                    photosDialogBuilder.setMessage(issueReportFormActivity.getString(2131951873,
                            issueReportFormActivity.getString(2131951854)));
                    photosDialogBuilder.setPositiveButton(2131951871, new DialogClickListener3(issueReportFormActivity, 2));
                    photosDialogBuilder.setNegativeButton(2131951872, new DialogClickListener3(issueReportFormActivity, 3));
                    photosDialogBuilder.show();
                    return;
                }
                // Builds a full-screen dialog offering bug report options; the set of buttons
                // depends on permissions and settings read just below.
                if (feedbackLogType == FeedbackLogType.BUG_REPORT) {
                    BugreportManagerWrapper bugreportManagerWrapper = issueReportFormActivity.bugReportRequestor;
                    ViewClickDispatcher dispatcher = new ViewClickDispatcher(issueReportFormActivity, 6);
                    ViewClickDispatcher dispatcher2 = new ViewClickDispatcher(issueReportFormActivity, 7);
                    ViewClickDispatcher dispatcher3 = new ViewClickDispatcher(issueReportFormActivity, 8);
                    int none = IssueReportFormUtils.NONE;
                    boolean hideCancel = AppVersionProvider.isCancelHidden();
                    // Diagnostics are offered only when the app holds DUMP according to both
                    // checks and the platform supports them; a false from any one hides the
                    // diagnostics button and adds an explanatory line to the message.
                    boolean canEnableDiagnostics = PermissionUtil.hasAllPermissions(issueReportFormActivity,
                            "android.permission.DUMP") && bugreportManagerWrapper.hasDumpPermission()
                            && AppVersionProvider.isDiagnosticsSupported();
                    BetterBugFullScreenDialogFragment newInstance = new BetterBugFullScreenDialogFragment();
                    newInstance.toolbarTitleResId = 2131953492;
                    // Empty when no Android version is known, otherwise a formatted sentence
                    // naming it; an empty value adds nothing to the message.
                    String sb = TextUtils.isEmpty(AppVersionProvider.getAndroidVersion()) ? "" : issueReportFormActivity.getString(2131952801, AppVersionProvider.getAndroidVersion());
                    // Empty exactly when diagnostics can be enabled, so the explanation appears
                    // only when the diagnostics button is missing.
                    String string = canEnableDiagnostics ? "" : issueReportFormActivity.getString(2131952800);

                    int styledMessageId = 2131952798;
                    int titleTextId = 2131952820;
                    // Four format arguments for the HTML template: two fixed strings, then the
                    // optional version line and the optional diagnostics line, either of which may
                    // be empty.
                    Object[] developerOptionsObjArr = new Object[4];
                    developerOptionsObjArr[0] = issueReportFormActivity.getString(titleTextId);
                    developerOptionsObjArr[1] = issueReportFormActivity.getString(styledMessageId);
                    developerOptionsObjArr[2] = sb;
                    developerOptionsObjArr[3] = string;
                    // A SpannableString is used so the URL spans from the HTML can be replaced
                    // with click handlers below.
                    SpannableString spannableString = new SpannableString(Html.fromHtml(issueReportFormActivity.getString(
                                    2131952799, developerOptionsObjArr), 0));
                    // The number of handlers follows the number of non-empty optional lines: two
                    // when both are present, one when only one is, and no wrapping when both are
                    // empty.
                    if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(string)) {
                        Class cls = URLSpan.class;
                        UrlSpanClickHandler urlSpanClickHandler = new UrlSpanClickHandler(issueReportFormActivity);
                        MiscUtils.wrapClickableSpans(spannableString, cls, urlSpanClickHandler, new UrlSpanClickHandler(issueReportFormActivity));
                    } else if (!TextUtils.isEmpty(sb) || !TextUtils.isEmpty(string)) {
                        MiscUtils.wrapClickableSpans(spannableString, URLSpan.class, new UrlSpanClickHandler(issueReportFormActivity));
                    }
                    newInstance.styledMessage = spannableString;
                    // Buttons are added in a fixed order: diagnostics only when allowed, the
                    // middle button always, cancel unless hidden, so the dialog shows one to three
                    // buttons.
                    if (canEnableDiagnostics) {
                        newInstance.addButton(issueReportFormActivity.getString(2131952076), dispatcher);
                    }
                    newInstance.addButton(issueReportFormActivity.getString(2131952070), dispatcher2);
                    if (!hideCancel) {
                        newInstance.addButton(issueReportFormActivity.getString(2131952073), dispatcher3);
                    }
                    newInstance.show(issueReportFormActivity.getSupportFragmentManager(), null);
                    return;
                }
                return;
            }
            // Each validation failure gives feedback on the form; steps other than the six handled
            // here produce nothing.
            if (state instanceof ValidateState) {
                ValidateState validateState = (ValidateState) state;
                LogApi logApi2 = (LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5169,
                        "IssueReportFormActivity.java");
                ValidationStep validationStep = validateState.validation;
                logApi2.log("ValidateState validation: %s", validationStep.name());
                if (validationStep == ValidationStep.ATTACHMENT_READY) {
                    MiscUtils.makeShortSnackbar(issueReportFormActivity.getSnackbarAnchor(), 2131953509).h();
                    return;
                }
                if (validationStep == ValidationStep.CORP_ACCOUNT) {
                    issueReportFormActivity.eventLogger7.logEvent(LogEventCode.DETAIL_SEND_CORP_ACCOUNT_NOT_EXIST);
                    issueReportFormActivity.surveyManager.showSnackbar(issueReportFormActivity, issueReportFormActivity.getSnackbarAnchor(), -1).h();
                    return;
                }
                if (validationStep == ValidationStep.COMPONENT_VALID) {
                    // The activity goes in through a WeakReference, so it can still be collected
                    // if it is destroyed before the account's flag commit finishes; the commit
                    // then tells it to show the component again.
                    AnswerList activityRefs = AnswerList.of(new WeakReference<>(issueReportFormActivity));
                    Account account = issueReportFormActivity.featureFlags4.getAccount();
                    issueReportFormActivity.getComponent().getPhenotypeHelper().commitForUser(account, activityRefs);
                    MiscUtils.makeSnackbar(issueReportFormActivity.getSnackbarAnchor(), 2131953522, -1).h();
                    return;
                }
                // On Q and later the form scrolls to the field to fix and marks it in error, since
                // ScrollView.scrollToDescendant exists only from that API level; older devices get
                // the snackbar alone.
                if (validationStep == ValidationStep.PROBLEM_AREA) {
                    ScrollView scrollView = (ScrollView) issueReportFormActivity.findViewById(R.id.scroll_layout);
                    if (BugReportIntents3.isAtLeastQ()) {
                        IssueType issueType = IssueType.forNumber(((IssueReport) issueReportFormActivity.userInputBuilder.instance).issueType);
                        // An unknown issue type number becomes UNRECOGNIZED, which takes the
                        // frequency branch like any type other than ANDROID_ISSUE.
                        if (issueType == null) {
                            issueType = IssueType.UNRECOGNIZED;
                        }
                        if (issueType.equals(IssueType.ANDROID_ISSUE)) {
                            scrollView.scrollToDescendant(issueReportFormActivity.findViewById(R.id.settings));
                            issueReportFormActivity.attachmentCopier.applyErrorStyle((TextInputLayout) issueReportFormActivity.findViewById(R.id.settings_textview));
                        } else {
                            scrollView.scrollToDescendant(issueReportFormActivity.findViewById(R.id.frequency));
                            issueReportFormActivity.attachmentCopier.applyErrorStyle((TextInputLayout) issueReportFormActivity.findViewById(R.id.frequency_textview));
                        }
                    }
                    MiscUtils.makeShortSnackbar(issueReportFormActivity.getSnackbarAnchor(), 2131953172).h();
                    return;
                }
                // Points the user at the first input of the edit text group when reproduction
                // steps are missing.
                if (validationStep == ValidationStep.REPRODUCE_STEPS) {
                    ScrollView scrollView2 = (ScrollView) issueReportFormActivity.findViewById(R.id.scroll_layout);
                    if (BugReportIntents3.isAtLeastQ()) {
                        scrollView2.scrollToDescendant(issueReportFormActivity.findViewById(R.id.title));
                        issueReportFormActivity.attachmentCopier.applyErrorStyleWithTint(issueReportFormActivity.editTextGroup.getInputLayout(0));
                        // The watcher is created and attached only once, so repeated validation
                        // failures never stack duplicate listeners on the same field.
                        if (issueReportFormActivity.descriptionWatcher == null) {
                            issueReportFormActivity.descriptionWatcher = new TargetTextWatcher(issueReportFormActivity, 5);
                            issueReportFormActivity.editTextGroup.getInputLayout(0).c.addTextChangedListener(issueReportFormActivity.descriptionWatcher);
                        }
                    }
                    MiscUtils.makeShortSnackbar(issueReportFormActivity.getSnackbarAnchor(), 2131953161).h();
                    return;
                }
                if (validationStep == ValidationStep.ATTACHMENT_VALID) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(issueReportFormActivity);
                    alertDialogBuilder.setTitle(issueReportFormActivity.getString(2131953703));
                    alertDialogBuilder.setMessage(issueReportFormActivity.getString(2131953694));
                    // The single button is given no click listener.
                    alertDialogBuilder.setPositiveButton(2131953058, null);
                    alertDialogBuilder.create().show();
                    return;
                }
                return;
            }
            // The built report is serialized into the fragment arguments, so the notice works from
            // the bytes as they stand now; later builder edits are not reflected there.
            if (state instanceof PrivacyConsentState) {
                PrivacyConsentState privacyConsentState = (PrivacyConsentState) state;
                CommandRequest userInput = (IssueReport) issueReportFormActivity.userInputBuilder.build();
                PrivacyNoticeDialogFragment privacyNoticeDialogFragment = new PrivacyNoticeDialogFragment();
                Bundle arguments = new Bundle();
                // KEY_FOR_SUBMISSION set to true marks this notice as part of submitting, and
                // submitListener gets the callback for the submit choice.
                arguments.putBoolean("KEY_FOR_SUBMISSION", true);
                arguments.putByteArray("KEY_USER_INPUT", userInput.toByteArray());
                privacyNoticeDialogFragment.setArguments(arguments);
                privacyNoticeDialogFragment.submitListener = new DialogClickListener3(issueReportFormActivity, 9);
                privacyNoticeDialogFragment.show(issueReportFormActivity.getSupportFragmentManager(), null);
                return;
            }
            if (state instanceof ChooseActionState) {
                ChooseActionState chooseActionState = (ChooseActionState) state;
                LogApi logApi3 = (LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5188,
                        "IssueReportFormActivity.java");
                ChooseAction chooseAction = chooseActionState.action;
                logApi3.log("ChooseActionState stage: %s", chooseAction.name());
                ChooseAction chooseAction2 = ChooseAction.LOADING;
                // LOADING disables the form and shows a snackbar with a small spinner; any other
                // action removes that snackbar and enables the form again.
                if (chooseAction == chooseAction2) {
                    issueReportFormActivity.setFormEnabled(false);
                    Snackbar makeSnackbar = MiscUtils.makeSnackbar(issueReportFormActivity.findViewById(android.R.id.content), 2131952780, -2);
                    ProgressBar progressBar = new ProgressBar(issueReportFormActivity, null, android.R.attr.progressBarStyleSmall);
                    RelativeLayout layout = new RelativeLayout(issueReportFormActivity);
                    layout.setGravity(8388629);
                    layout.addView(progressBar);
                    ((ViewGroup) makeSnackbar.j.findViewById(R.id.descriptionview).getRootView()).addView(layout, new RelativeLayout.LayoutParams(-1, -1));
                    issueReportFormActivity.loadingSnackbar = makeSnackbar;
                    issueReportFormActivity.loadingSnackbar.h();
                } else {
                    Snackbar currentSnackbar = issueReportFormActivity.loadingSnackbar;
                    if (currentSnackbar != null) {
                        // The manager's check on the snackbar's callback runs while holding the
                        // manager's lock object; only when g returns true is d called on the
                        // stored snackbar.
                        SnackbarManager manager = SnackbarManager.a();
                        Object lock = manager.a;
                        SnackbarManager$Callback snackbarManager$Callback = currentSnackbar.s;
                        boolean isShowing;
                        synchronized (lock) {
                            isShowing = manager.g(snackbarManager$Callback);
                        }
                        if (isShowing) {
                            issueReportFormActivity.loadingSnackbar.d();
                        }
                    }
                    // Cleared even when no snackbar was stored or it was not current, so a later
                    // state never touches a stale one.
                    issueReportFormActivity.loadingSnackbar = null;
                    issueReportFormActivity.setFormEnabled(true);
                }
                if (chooseAction == chooseAction2) {
                    IssueReportFormViewModel issueReportFormViewModel = issueReportFormActivity.presenter;
                    // getClass throws if the report has no title text, before the status check
                    // coroutine is built with the view model and that title.
                    String issueTitle = ((IssueReport) issueReportFormActivity.userInputBuilder.instance).actualText;
                    issueTitle.getClass();
                    juk.J(agq.a(issueReportFormViewModel), null, 0, new IssueStatusCheckCoroutine(issueReportFormViewModel, issueTitle, null), 3);
                    return;
                }
                // Non-loading actions reach here; only REOPEN and REASSIGN_TO_REQUESTER open a
                // dialog, others just leave the form enabled.
                if (chooseAction != ChooseAction.REOPEN) {
                    if (chooseAction == ChooseAction.REASSIGN_TO_REQUESTER) {
                        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(issueReportFormActivity);
                        alertDialogBuilder2.setTitle(2131953699);
                        alertDialogBuilder2.setMessage(2131953696);
                        alertDialogBuilder2.setPositiveButton(2131953698, new DialogClickListener3(issueReportFormActivity, 6));
                        alertDialogBuilder2.setNegativeButton(2131953697, new DialogClickListener3(issueReportFormActivity, 7));
                        alertDialogBuilder2.show();
                        return;
                    }
                    return;
                }
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(issueReportFormActivity);
                alertDialogBuilder3.setMessage(2131953700);
                alertDialogBuilder3.setPositiveButton(2131953702, new DialogClickListener3(issueReportFormActivity, 4));
                alertDialogBuilder3.setNegativeButton(2131953701, new DialogClickListener3(issueReportFormActivity, 8));
                alertDialogBuilder3.show();
                return;
            }
            // Each known warning opens a two-button dialog; other warning types are logged and
            // ignored.
            if (state instanceof WarningState) {
                WarningState warningState = (WarningState) state;
                LogApi logApi4 = (LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5206,
                        "IssueReportFormActivity.java");
                WarningType warningType = warningState.warning;
                logApi4.log("WarningState warning: %s", warningType.name());
                if (warningType == WarningType.BUG_REPORT_TIME_NOT_MATCH) {
                    issueReportFormActivity.eventLogger7.logEvent(LogEventCode.BUGREPORT_TIME_NOT_MATCH_DIALOG_SHOWN);
                    AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(issueReportFormActivity);
                    alertDialogBuilder4.setTitle(2131951731);
                    alertDialogBuilder4.setMessage(2131951719);
                    alertDialogBuilder4.setPositiveButton(2131951730, new DialogClickListener2(issueReportFormActivity, 19));
                    alertDialogBuilder4.setNegativeButton(2131951723, new DialogClickListener2(issueReportFormActivity, 20));
                    alertDialogBuilder4.show();
                    return;
                }
                if (warningType == WarningType.MISSING_CONNECTED_DEVICE) {
                    AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(issueReportFormActivity);
                    alertDialogBuilder5.setTitle(2131951734);
                    alertDialogBuilder5.setMessage(2131951722);
                    alertDialogBuilder5.setPositiveButton(2131951729, new DialogClickListener2(issueReportFormActivity, 11));
                    alertDialogBuilder5.setNegativeButton(2131951724, new DialogClickListener2(issueReportFormActivity, 12));
                    alertDialogBuilder5.show();
                    return;
                }
                if (warningType == WarningType.LARGE_ATTACHMENT_ON_METERED_NETWORK) {
                    AlertDialogBuilder alertDialogBuilder6 = new AlertDialogBuilder(issueReportFormActivity);
                    alertDialogBuilder6.setMessage(2131953691);
                    alertDialogBuilder6.setPositiveButton(2131953693, new DialogClickListener3(issueReportFormActivity, 10));
                    alertDialogBuilder6.setNegativeButton(2131953692, new DialogClickListener2(issueReportFormActivity, 5));
                    alertDialogBuilder6.show();
                    return;
                }
                return;
            }
            if (state instanceof FinalState) {
                FinalState finalState = (FinalState) state;
                ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submit", 5226,
                        "IssueReportFormActivity.java")).log("Submit the issue report form.");
                // prepareSubmission runs before any stamping, so its edits to the report precede
                // the update time set below.
                issueReportFormActivity.prepareSubmission();
                ProtoBuilder protoBuilder = issueReportFormActivity.userInputBuilder;
                ProtoBuilder timestampBuilder = TimestampMessage.defaultInstance.createBuilder();
                // Only whole epoch seconds are stored; the timestamp's other fields keep their
                // defaults.
                long epochSecond = Instant.now().getEpochSecond();
                if (!timestampBuilder.instance.isMutable()) {
                    timestampBuilder.copyOnWrite();
                }
                ((TimestampMessage) timestampBuilder.instance).seconds = epochSecond;
                TimestampMessage submitTime = (TimestampMessage) timestampBuilder.build();
                if (!protoBuilder.instance.isMutable()) {
                    protoBuilder.copyOnWrite();
                }
                IssueReport submittedReport = (IssueReport) protoBuilder.instance;
                iaa fieldDescriptor = IssueReport.listFactory;
                submitTime.getClass();
                submittedReport.updateTime = (ibt) submitTime;
                // Bit 4 of bitField0 is raised with the updateTime assignment on the same mutable
                // instance.
                submittedReport.bitField0 |= 4;
                issueReportFormActivity.logAction("submit");
                issueReportFormActivity.eventLogger7.logEvent(LogEventCode.DETAIL_SEND);
                // The recording flag is cleared as the hotlist id is added, so a repeated final
                // state does not add the id again.
                if (issueReportFormActivity.isRecording) {
                    issueReportFormActivity.isRecording = false;
                    issueReportFormActivity.userInputBuilder.addHotlistId(5117116L);
                }
                FileBugUtil fileBugUtil = issueReportFormActivity.fileBugUtil;
                // Built after the stamping above, so this report carries the update time and any
                // hotlist id; it feeds the semantic analysis check only.
                IssueReport issueReport = (IssueReport) issueReportFormActivity.userInputBuilder.build();
                Context context = fileBugUtil.context;
                PredicateGroup fileBugConfig = ProfileFeatures.crossProfileRequired;
                // Analysis needs both the feature switch and a user preference that defaults to
                // false; attach-existing reports and quick report forms are skipped, and a report
                // whose category is not allowed logs that and continues to the redirect.
                semanticAnalysis:
                {
                    if (AutoDetectingControlAccess.getEnableDeduplicationAiSemanticAnalysis()
                            && PrefsUtil.getPreferences(context).getBoolean("KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS", false)) {
                        IssueType requestedType = IssueType.forNumber(issueReport.issueType);
                        if ((requestedType == null ? IssueType.UNRECOGNIZED : requestedType).equals(IssueType.ATTACH_EXISTING)) {
                            ((LogApi) ((LogApi) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "startSemanticAnalysis", 1204, "FileBugUtil.java")).log("Don't do semantic analysis for ATTACH_EXISTING");
                        } else if (issueReport.quickReport && issueReport.quickReportForm) {
                            ((LogApi) ((LogApi) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "startSemanticAnalysis", 1208, "FileBugUtil.java")).log("Don't do semantic analysis for quick report form");
                        } else {
                            int typeNumber = issueReport.issueType;
                            IssueType parsedType = IssueType.forNumber(typeNumber);
                            IssueType currentType = parsedType == null ? IssueType.UNRECOGNIZED : parsedType;
                            IssueType androidIssue = IssueType.ANDROID_ISSUE;
                            categoryCheck:
                            {
                                // Only Android and app issues carry a category that can be analysed.
                                if (currentType != androidIssue) {
                                    IssueType appType = IssueType.forNumber(typeNumber);
                                    if ((appType == null ? IssueType.UNRECOGNIZED : appType) != IssueType.APP_ISSUE) {
                                        break categoryCheck;
                                    }
                                }
                                IssueType reportType = IssueType.forNumber(typeNumber);
                                // Android issues are matched by androidCategory and app issues by
                                // regionName, each compared to the localized name of every allowed
                                // category id.
                                String str = (reportType == null ? IssueType.UNRECOGNIZED : reportType) == androidIssue ? issueReport.androidCategory
                                        : issueReport.regionName;
                                Iterator it = AutoDetectingControlAccess.INSTANCE.get().getAiSemanticAnalysisAllowedIssueCategoryIds().values.iterator();
                                while (it.hasNext()) {
                                    int categoryNumber = (Integer) it.next();
                                    // Ids with no IssueCategory are skipped; the first matching
                                    // name starts the service and leaves the whole block, skipping
                                    // the not-allowed log.
                                    if (IssueCategory.fromId(categoryNumber) != null
                                            && TextUtils.equals(str, context.getString(IssueCatalog.getCategoryNameRes(IssueCategory.fromId(categoryNumber))))) {
                                        ((LogApi) ((LogApi) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "startSemanticAnalysis", 1215, "FileBugUtil.java")).log("Start AI semantic analysis");
                                        String description = fileBugUtil.bugReportBuilder.composeIssueBodyInPlainText(issueReport, true);
                                        String str2 = issueReport.actualText;
                                        String str3 = issueReport.titleText;
                                        // The service gets the report as built above, so the
                                        // fixedVersionId set next affects only later builds from
                                        // the activity's builder; titleText travels as the user
                                        // input id.
                                        context.startForegroundService(new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.upload.SemanticAnalysisService").setAction("com.google.android.apps.betterbug.upload.SemanticAnalysisService.ACTION_SEMANTIC_ANALYSIS").putExtra("KEY_ISSUE_TITLE", str2).putExtra("KEY_ISSUE_DESCRIPTION", description).putExtra("KEY_USER_INPUT_ID", str3).putExtra("KEY_USER_INPUT", issueReport.toByteArray()));
                                        ProtoBuilder protoBuilder2 = issueReportFormActivity.userInputBuilder;
                                        if (!protoBuilder2.instance.isMutable()) {
                                            protoBuilder2.copyOnWrite();
                                        }
                                        ((IssueReport) protoBuilder2.instance).fixedVersionId = CodeUtil.fromIndex(3);
                                        break semanticAnalysis;
                                    }
                                }
                            }
                            ((LogApi) ((LogApi) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "startSemanticAnalysis", 1212, "FileBugUtil.java")).log("Issue category is not allowed for semantic analysis");
                        }
                    } else {
                        ((LogApi) ((LogApi) FileBugUtil.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "startSemanticAnalysis", 1200, "FileBugUtil.java")).log("Semantic analysis is not enabled");
                    }
                }
                // Three routes choose the redirect: a non-empty timezoneName starts a pending bug
                // report, a running test for the same user input id marks a copy TEST_PENDING and
                // finishes with FINISH_REDIRECT, and anything else asks decideUploadAction.
                RedirectAction redirectAction;
                if (!((IssueReport) issueReportFormActivity.userInputBuilder.instance).timezoneName.isEmpty()) {
                    redirectAction = issueReportFormActivity.fileBugUtil.startBugReportPending((IssueReport) issueReportFormActivity.userInputBuilder.build());
                } else {
                    TestProgressManager testProgressManager = issueReportFormActivity.formStateManager;
                    String str4 = ((IssueReport) issueReportFormActivity.userInputBuilder.instance).titleText;
                    // The running test counts only if its user input id equals this report's
                    // titleText, the same value sent as the user input id above.
                    if (testProgressManager.hasRunningTest() && Objects.equals(testProgressManager.getUserInputId(), str4)) {
                        FileBugUtil fileBugUtil2 = issueReportFormActivity.fileBugUtil;
                        ProtoMessage message = (IssueReport) issueReportFormActivity.userInputBuilder.build();
                        // A fresh builder from dynamicMethod(5, null) is merged with the built
                        // message, so the TEST_PENDING status goes to a copy and leaves the
                        // activity's builder unchanged.
                        ProtoBuilder protoBuilder3 = (ProtoBuilder) message.dynamicMethod(5, null);
                        protoBuilder3.mergeFrom(message);
                        IssueStatus issueStatus = IssueStatus.TEST_PENDING;
                        if (!protoBuilder3.instance.isMutable()) {
                            protoBuilder3.copyOnWrite();
                        }
                        ((IssueReport) protoBuilder3.instance).status = issueStatus.getNumber();
                        IssueReport testPendingReport = (IssueReport) protoBuilder3.build();
                        fileBugUtil2.context.startForegroundService(BugReportIntents3.createBugProtoIntent(testPendingReport));
                        redirectAction = RedirectAction.FINISH_REDIRECT;
                    } else {
                        redirectAction = issueReportFormActivity.fileBugUtil.decideUploadAction((IssueReport) issueReportFormActivity.userInputBuilder.build());
                    }
                }
                // Editing is disabled before any redirect runs, whichever action was chosen.
                issueReportFormActivity.editingDisabled = true;
                ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submit", 5254, "IssueReportFormActivity.java")).log("Disable editing the form as userinput status will be updated in FileBugUtil and activity will be finished: %s",
                        redirectAction.name());
                // Any queueable action schedules a one-shot upload, independent of which redirect
                // branch follows.
                if (redirectAction.queueable) {
                    ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submit", 5260, "IssueReportFormActivity.java")).log("Scheduling one shot from IssueReport");
                    ServiceApi2.scheduleOneShotUpload(issueReportFormActivity.getApplicationContext());
                }
                // The four known actions are compared in turn and each returns after perform; any
                // other action falls through to its own handler at the end.
                RedirectAction redirectAction3 = RedirectAction.FINISH_SILENTLY;
                if (redirectAction3.equals(redirectAction)) {
                    redirectAction3.perform(issueReportFormActivity, new ActivityRedirect(1));
                    return;
                }
                RedirectAction redirectAction4 = RedirectAction.FINISH_REDIRECT;
                if (redirectAction4.equals(redirectAction)) {
                    redirectAction4.perform(issueReportFormActivity, new ActivityRedirect(0));
                    return;
                }
                RedirectAction redirectAction5 = RedirectAction.FINISH_REDIRECT_QUEUED;
                if (redirectAction5.equals(redirectAction)) {
                    int queuedMessageId = 2131953506;
                    // Either a restricted network or the unmetered-Wi-Fi-only setting holding the
                    // upload back switches to the other queued message.
                    if (issueReportFormActivity.analyticsHelper.isNetworkRestricted() || issueReportFormActivity.bugTracker.isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet()) {
                        queuedMessageId = 2131953505;
                    }
                    redirectAction5.perform(issueReportFormActivity, new UrlRedirect(issueReportFormActivity.getString(queuedMessageId), 1));
                    return;
                }
                RedirectAction redirectAction6 = RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR;
                if (redirectAction6.equals(redirectAction)) {
                    int networkMessageId;
                    // Cellular and Wi-Fi each get their own reminder; a network that is neither,
                    // for example Ethernet, gets the cellular text after a warning log.
                    if (issueReportFormActivity.analyticsHelper.isOnCellular()) {
                        networkMessageId = 2131952806;
                    } else if (issueReportFormActivity.analyticsHelper.isOnWifi()) {
                        networkMessageId = 2131952807;
                    } else {
                        ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submit", 5298, "IssueReportFormActivity.java")).log("Network is not cellular nor Wi-Fi, fallback to cellular reminder");
                        networkMessageId = 2131952806;
                    }
                    // Logged for all three network cases, including the fallback.
                    issueReportFormActivity.eventLogger7.logEvent(LogEventCode.DETAIL_SEND_MOBILE_NETWORK);
                    redirectAction6.perform(issueReportFormActivity, new UrlRedirect(issueReportFormActivity.getString(networkMessageId), 0));
                    return;
                }
                redirectAction.handler.handle(issueReportFormActivity);
                return;
            }
            ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atWarning()).withInjectedLogSite(
                    "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "submissionStep", 5219,
                    "IssueReportFormActivity.java")).log("Unknown state: %s", state.getClass().getSimpleName());
            // States of an unrecognized subtype are only logged as a warning and cause no UI
            // change.
            return;
        }
        IdleState idleState = (IdleState) state;
    }
}
