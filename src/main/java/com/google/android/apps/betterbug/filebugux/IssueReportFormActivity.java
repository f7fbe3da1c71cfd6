/*
 * Drives the bug report form: it loads one report, keeps it in userInputBuilder while the user
 * edits, and stores it or hands it on for sending. A report comes from saved state, the intent,
 * the store or a new draft, and always reaches the views through UserInputLoadHandler;
 * takeCallerExtras then applies the rest of the intent. Views write into the builder through
 * watchers and listeners. saveFormToUserInput and bindUserInputToViews move data between the views
 * and the builder, and the registry's attachments always replace the report's ccList. Stores run
 * on backgroundExecutor. Sending passes the same builder and registry to the view model, and the
 * picker results continue its steps. The flags submitting, editingDisabled, copyingToCache and
 * bindingViews decide when saving and editing are allowed.
 */
package com.google.android.apps.betterbug.filebugux;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.apps.betterbug.filebug.DraftReminderWorker;
import com.google.android.apps.betterbug.filebug.EditTextGroup;
import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInfoUtil;
import unnamed.Attachment;
import unnamed.AttachmentActionHandler;
import unnamed.AttachmentCopyViewModel;
import unnamed.AttachmentInfo;
import unnamed.AttachmentRegistry;
import unnamed.BetterBugBaseActivity;
import unnamed.BetterBugFullScreenDialogFragment;
import unnamed.BetterBugHelper;
import unnamed.BugHandlingUtil;
import unnamed.BugReportDraft2;
import unnamed.BugReportUiObserver;
import unnamed.BugReportFileUtil;
import unnamed.BugReportIntents;
import unnamed.BugReportIntents3;
import unnamed.BugReportProgressManager;
import unnamed.BugTracker;
import unnamed.Bugreports;
import unnamed.BugUserInputChange;
import unnamed.BugreportComponentRegistry;
import unnamed.BugreportManagerWrapper;
import unnamed.BuganizerComponent;
import unnamed.ChangeNotifier;
import unnamed.ComponentHolder;
import unnamed.DatabaseHelper;
import unnamed.DedicatedFieldListener;
import unnamed.DeferredValueSupplier;
import unnamed.EmptyProtoList;
import unnamed.FileBugUtil;
import unnamed.IssueBodyCreator;
import unnamed.IssueCatalog;
import unnamed.IssueCategory;
import unnamed.IssueReport;
import unnamed.IssueReportFormUtils;
import unnamed.IssueReportFormViewModel;
import unnamed.IssueStatus;
import unnamed.IssueType;
import unnamed.IssueTypeMenuListener;
import unnamed.LoadResult;
import unnamed.LoadableCollector;
import unnamed.LoadableState;
import unnamed.LogEventCode;
import unnamed.MenuHolder;
import unnamed.MetricsLogger;
import unnamed.MiscUtils;
import unnamed.PhenotypeCommitListener;
import unnamed.ProfileFeatures;
import unnamed.ProtoBuilder;
import unnamed.ProtoList;
import unnamed.ResultDispatcher;
import unnamed.ResultCallback;
import unnamed.ResultLauncher;
import unnamed.ResultSource;
import unnamed.ScreenCaptureHelper;
import unnamed.ScreenRecordCaptureFinishEvent;
import unnamed.SignInManager;
import unnamed.StartActivityContract;
import unnamed.StepViewHolder;
import unnamed.SubmissionStepListener;
import unnamed.SwitchRunnable;
import unnamed.SymptomNameId;
import unnamed.TargetTextWatcher;
import unnamed.TaskRunnable;
import unnamed.TestProgressManager;
import unnamed.TextChangeWatcher;
import unnamed.UserInputLoadHandler;
import unnamed.UserInputUtil;
import unnamed.ViewClickDispatcher;
import unnamed.ViewModelProvider;
import unnamed.nm;
import unnamed.geb;
import unnamed.HeartBeatStore;
import unnamed.TestManager;

/**
 * The bug form. It shows one report, a new draft or the stored user input that the intent names:
 * its issue type and category, title, description, steps, dedicated fields, attachments and
 * connected devices. Every edit goes into {@link #userInputBuilder}. The draft is saved to the
 * store from the menu and whenever the form leaves the screen; sending runs the submission steps
 * of the view model ({@link #presenter}), which {@link SubmissionStepListener} turns into dialogs
 * and, at the last step, the report queued for upload.
 */
public class IssueReportFormActivity extends BetterBugBaseActivity implements PhenotypeCommitListener {
  /**
   * The logger that userAction and onFormChanged write their info lines to, keyed by this class's
   * path.
   */
  public static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity");
  /** Same as {@link #LOGGER}. */
  public static final geb logger = LOGGER;

  /**
   * Bundle key for the serialized report. onSaveInstanceState writes it and loadUserInput reads it
   * first, ahead of anything the intent carries.
   */
  private static final String KEY_SAVED_USER_INPUT = "KEY_SAVED_USER_INPUT";
  /**
   * Item ids of the options menu. onOptionsItemSelected switches on them, and onPrepareOptionsMenu
   * gates MENU_SEND apart from the other two.
   */
  private static final int MENU_SAVE = 1;
  private static final int MENU_SEND = 2;
  private static final int MENU_DELETE = 3;

  /** The report being edited; the views write into it and the store reads from it. */
  public ProtoBuilder userInputBuilder;
  /**
   * Starts as ANDROID_ISSUE. It decides which sections updateLayout, bindUserInputToViews and the
   * hint methods show, and saveFormToUserInput writes its number into the report.
   */
  public IssueType issueType = IssueType.ANDROID_ISSUE;
  /**
   * Built in injectComponent. onCreate takes its bugReportAttachments as attachmentManager, so the
   * form and the view model share one attachment registry.
   */
  public IssueReportFormViewModel presenter;

  /**
   * Set in injectComponent; appEventLogger, eventLogger7 and eventLogger are pointed at this same
   * object there.
   */
  public MetricsLogger metricsLogger;
  /** Same logger as {@link #metricsLogger}, under the names the listeners use. */
  public MetricsLogger appEventLogger;
  /**
   * Both hold the same object as metricsLogger. This eventLogger is a different field from the
   * base class's eventLogger that injectComponent also sets.
   */
  public MetricsLogger eventLogger7;
  public MetricsLogger eventLogger;

  /**
   * These dependencies are set once in injectComponent from the holder, and each is used as it
   * stands afterwards.
   */
  public FileBugUtil fileBugUtil;
  public DatabaseHelper databaseHelper;
  public ChangeNotifier changeNotifier;
  /**
   * Holds the ProfileFeatures from the holder; the view model gets the same object.
   */
  public ProfileFeatures featureFlags2;
  /**
   * Holds the same SignInManager as the inherited signInManager.
   */
  public SignInManager featureFlags4;
  public BugTracker bugTracker;
  public BugreportManagerWrapper bugReportRequestor;
  public BugReportProgressManager bugReportProgressManager;
  /** Same manager as {@link #bugReportProgressManager}. */
  public BugReportProgressManager bugreportRetriever;
  public TestProgressManager testProgressManager;
  /** Same manager as {@link #testProgressManager}. */
  public TestProgressManager formStateManager;
  public AppInfoUtil appInfoProvider;
  /**
   * Holds the IssueBodyCreator from the holder.
   */
  public IssueBodyCreator categoryFilter;
  public BugreportComponentRegistry componentRegistry;
  /** Same registry as {@link #componentRegistry}, where the component of an app is looked up. */
  public BugreportComponentRegistry componentResolver;
  /** Runs and cancels the network test of the report. */
  public TestManager modemLogsRequester;
  /** Resolves and copies the attached files. */
  public BugReportFileUtil attachmentFileStore;
  /** Same helper as {@link #attachmentFileStore}. */
  public BugReportFileUtil iaChatBotUtil;
  /** The attachments of the report by uri; the view model keeps the same registry. */
  public AttachmentRegistry attachmentManager;
  /** Same registry as {@link #attachmentManager}. */
  public AttachmentRegistry attachmentFactory;
  /** Same registry as {@link #attachmentManager}. */
  public AttachmentRegistry attachmentsController;
  /** Same registry as {@link #attachmentManager}. */
  public AttachmentRegistry issueTypePicker;
  /** The component chosen for the report. */
  public BuganizerComponent attachmentLoader;
  /** The component that the user picked, when one was picked. */
  public BuganizerComponent attachmentSaver;
  /** Whether the debug options of the form are shown. */
  public final Supplier<Boolean> debugFlag = () -> BetterBugBaseActivity.debugEnabled;

  /**
   * Each launcher is registered in onCreate with the shared StartActivityContract and its own
   * ResultDispatcher. The answer to a launch comes back through that dispatcher.
   */
  public ResultLauncher localFilePickerLauncher;
  public ResultLauncher appPickerLauncher;
  public ResultLauncher activityResultLauncher;
  private ResultLauncher attachmentPickerLauncher;
  private ResultLauncher photosLogsLauncher;
  private ResultLauncher modemLogsLauncher;

  /**
   * Found in onCreate. onCreate also gives it this activity and a DedicatedFieldListener, and
   * bindCategoryViews shows either its app-issue or its Android category field.
   */
  public DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout;
  /** Same view as {@link #dynamicIssueCategoryViewLayout}. */
  public DynamicIssueCategoryViewLayout dynamicCategoryLayout;
  /**
   * Shown only for CROSS_DEVICE_ISSUE, both by bindUserInputToViews and by updateLayout.
   */
  public ConnectedDeviceViewLayout connectedDeviceLayout;
  public QuickReportingViewLayout quickReportingView;
  /**
   * Replaces the dynamic category section for ATTACH_EXISTING. Its number field holds the issue
   * number that the report keeps in actualText.
   */
  public AttachExistingIssueRequiredLayout attachExistingIssueLayout;
  public IssueTypeAndComponentExpandableView issueTypeAndComponentView;
  public EditTextGroup editTextGroup;
  /**
   * The title. FieldWatcher writes each change into actualText, and showSubmitError puts the
   * required-field error on it.
   */
  public EditText issueTitleField;
  /** The description field. */
  public EditText textController;
  /**
   * Shows the issue type's name; a click opens showIssueTypePopup. updateHeaderText falls back to
   * its text when the report has no title.
   */
  public TextView detailsEditText;
  /** Same view as {@link #detailsEditText}. */
  public TextView issueTypeAutoComplete;
  /**
   * Shows the chosen component's display string, or a path set by setComponentPath.
   */
  public TextView componentNameEditText;
  /** Same view as {@link #componentNameEditText}. */
  public TextView componentAutoComplete;
  public TextView categoryTextView;
  /**
   * Date and time views that updateHappenedTimeFromBugreportAttached fills from happenedTime.
   */
  public TextView dateTextView;
  public TextView happenedTimeView;
  /**
   * Visible only for CROSS_DEVICE_ISSUE; see updateCompanionHint.
   */
  public View hintBanner;
  /** The attachments heading; a missing required attachment shows as its error. */
  public TextView attachmentsView;
  /** Holds one {@link AttachmentTile} for each attachment of the report. */
  public ViewGroup attachmentTiles;
  /**
   * Set by onCreateOptionsMenu, so it is null until the menu has been created.
   */
  public MenuItem saveMenuItem;
  public Snackbar loadingSnackbar;
  public TargetTextWatcher descriptionWatcher;
  /** Styles the required fields that the submission stopped at. */
  public HeartBeatStore attachmentCopier;
  /** The network that an upload would use now. */
  public NetworkStatus analyticsHelper;

  /** When the issue happened, as set by the date and time pickers. */
  public final Calendar happenedTime = Calendar.getInstance();
  /** Sends the report without the attachment that the form asked for. */
  public final Runnable sendAnywayAction = () -> presenter.submitContinue();

  public String aiSuggestedIssueId;
  public boolean fromAiSuggestionAddInfo;
  public boolean fromDeeplink;
  public boolean sentFromQuickReport;
  public boolean isRecording;
  /**
   * True from the start of the background read of a stored report until its result is posted back
   * to the main thread.
   */
  public boolean isLoading;
  /**
   * While true, updateCheckBoxVisibility keeps the opt-in box hidden whatever the description
   * says.
   */
  public boolean isDrafting;
  /**
   * Once set (by delete, exitForm(false) or editingDisabled(true)), saveCurrentInputToDatabase,
   * autoSave and onSend do nothing and every menu item is disabled. Otherwise a closing form could
   * write back a report just deleted or sent.
   */
  public boolean editingDisabled;
  /**
   * Set through setSubmitting. While true, onSend ignores a second tap, autoSave skips, and the
   * form views and menu are disabled.
   */
  private boolean submitting;
  /**
   * True while shared files are copied in. autoSave waits, because setCopyingToCache(false) saves
   * once the copy is done.
   */
  private boolean copyingToCache;
  /**
   * True only inside bindUserInputToViews, so the setText calls there are not written back into
   * the report by FieldWatcher.
   */
  private boolean bindingViews;
  /**
   * Starts true and affects only the Send item. updateLayout clears it for ATTACH_EXISTING until
   * both of its fields are filled.
   */
  private boolean submitEnabled = true;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_issue_report_form;
  }

  @Override
  public int getNavDrawerState() {
    return 2;
  }

  /**
   * Fills every dependency from the holder. The alias fields are assigned the same objects, so
   * state reached under one name is the state under the others. The view model is built last
   * because it takes the registry, file util, flags and tracker set above.
   */
  @Override
  protected void injectComponent(ComponentHolder holder) {
    // Throws a NullPointerException at once when holder is null, before any field is set.
    holder.getClass();
    this.startupIntentSupplier = new DeferredValueSupplier(holder, 14);
    this.promptEnabledSupplier = new DeferredValueSupplier(holder, 15);
    this.stateHolder = new LoadableCollector();
    this.startupTasksManager = holder.getStartupTasksManager();
    this.surveyManager = holder.getSurveyManager();
    this.signInManager = holder.getSignInManager();
    this.sessionState = holder.getSessionState();
    this.featureFlags = holder.getFeatureFlags();
    this.updateManager = holder.getUpdateManager();
    this.bugReportConfig = holder.getBugReportConfig();
    this.backgroundExecutor = holder.getBackgroundExecutor();
    // super. selects the base class's eventLogger field. This class's own eventLogger field, which
    // shadows it, gets metricsLogger a few lines below.
    super.eventLogger = holder.getEventLogger();
    this.metricsLogger = holder.getMetricsLogger();
    this.appEventLogger = metricsLogger;
    this.eventLogger7 = metricsLogger;
    this.eventLogger = metricsLogger;
    this.fileBugUtil = holder.getFileBugUtil();
    this.databaseHelper = holder.getDatabaseHelper();
    this.changeNotifier = holder.getChangeNotifier();
    this.featureFlags2 = holder.getProfileFeatures();
    this.featureFlags4 = signInManager;
    this.bugTracker = holder.getBugTracker();
    this.bugReportRequestor = holder.getBugreportManagerWrapper();
    this.bugReportProgressManager = holder.getBugReportProgressManager();
    this.bugreportRetriever = bugReportProgressManager;
    this.testProgressManager = holder.getTestProgressManager();
    this.formStateManager = testProgressManager;
    this.appInfoProvider = holder.getAppInfoUtil();
    this.categoryFilter = holder.getIssueBodyCreator();
    this.componentRegistry = holder.getBugreportComponentRegistry();
    this.componentResolver = componentRegistry;
    this.modemLogsRequester = holder.getTestManager();
    this.attachmentFileStore = holder.getBugReportFileUtil();
    this.iaChatBotUtil = attachmentFileStore;
    // The view model gets the same registry, file util, feature and progress objects the form
    // uses, so both sides act on shared state.
    this.presenter = new IssueReportFormViewModel(getApplication(), componentRegistry,
        attachmentFileStore, fileBugUtil, featureFlags2, testProgressManager,
        holder.getAccountHelper(), holder.getUploadHelper(), bugTracker);
  }

  /**
   * Order matters here. Dependencies and the shared registry come first, then views, watchers,
   * launchers and the submission observer. loadUserInput runs last, because the loaded report is
   * bound into the views found above.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this form with changeNotifier; onDestroy undoes it with changeNotifier.g(this)
    // before the activity goes away.
    changeNotifier.f(this);
    // From here on, registering or removing an attachment through attachmentManager is seen by the
    // view model as well.
    attachmentManager = presenter.bugReportAttachments;
    attachmentFactory = attachmentManager;
    attachmentsController = attachmentManager;
    issueTypePicker = attachmentManager;
    // The component chosen for the report starts as the registry's current one. prepareSubmission
    // hands it to the view model as attachmentSource.
    attachmentLoader = componentRegistry.getCurrentComponent();
    attachmentCopier = new HeartBeatStore((Object) this);
    analyticsHelper = new NetworkStatus();

    dynamicIssueCategoryViewLayout = findViewById(R.id.dynamic_issue_category_view);
    dynamicCategoryLayout = dynamicIssueCategoryViewLayout;
    dynamicIssueCategoryViewLayout.activity = this;
    dynamicIssueCategoryViewLayout.appPickerListener = new DedicatedFieldListener(this);
    dynamicIssueCategoryViewLayout.nameEdit.addTextChangedListener(
        new TextChangeWatcher(dynamicIssueCategoryViewLayout, 4));
    issueTypeAndComponentView = findViewById(R.id.issue_type_and_component_view);
    quickReportingView = findViewById(R.id.quick_reporting_view);
    attachExistingIssueLayout = findViewById(R.id.attach_existing_issue_layout);
    attachExistingIssueLayout.issueTitleLayout.addTextWatcher(
        new TargetTextWatcher(attachExistingIssueLayout, 3));
    connectedDeviceLayout = findViewById(R.id.connected_device_view);
    editTextGroup = findViewById(R.id.steps_group);
    issueTitleField = findViewById(R.id.bug_title_edittext);
    textController = findViewById(R.id.issue_report_form_description_edittext);
    detailsEditText = findViewById(R.id.issue_type_text);
    componentNameEditText = findViewById(R.id.component_text);
    issueTypeAutoComplete = detailsEditText;
    componentAutoComplete = componentNameEditText;
    categoryTextView = findViewById(R.id.category_text);
    dateTextView = findViewById(R.id.happened_date);
    happenedTimeView = findViewById(R.id.happened_time);
    hintBanner = findViewById(R.id.hint_banner);
    attachmentsView = findViewById(R.id.attachments_text);
    attachmentTiles = findViewById(R.id.attachment_tiles);

    // The title watcher writes actualText directly. The description watcher goes through
    // onDescriptionChanged, which also updates the opt-in box.
    issueTitleField.addTextChangedListener(new FieldWatcher(true));
    textController.addTextChangedListener(new FieldWatcher(false));
    findViewById(R.id.add_attachment_button).setOnClickListener(v -> addAttachment(true));

    // One contract serves all six launchers; only the dispatcher differs, and it decides which
    // handler receives the answer.
    StartActivityContract contract = new StartActivityContract();
    attachmentPickerLauncher = registerForResult(contract, new ResultDispatcher(this, 8));
    localFilePickerLauncher = registerForResult(contract, new ResultDispatcher(this, 13));
    activityResultLauncher = registerForResult(contract, new ResultDispatcher(this, 10));
    appPickerLauncher = registerForResult(contract, new ResultDispatcher(this, 11));
    photosLogsLauncher = registerForResult(contract, new ResultDispatcher(this, 14));
    modemLogsLauncher = registerForResult(contract, new ResultDispatcher(this, 16));
    presenter.issueState.g(this, new SubmissionStepListener(this));

    // Runs after every view and launcher exists, since loading may bind the report and start
    // captures or copies right away.
    loadUserInput(savedInstanceState);
  }

  /**
   * Starts the form from the saved state, the report carried by the intent, the stored user input
   * that the intent names, or else a new draft.
   */
  private void loadUserInput(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // Saved state wins over the intent. After a recreation the form shows what was being edited,
    // parsed from the bytes onSaveInstanceState stored.
    IssueReport carried = savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVED_USER_INPUT)
        ? UserInputUtil.parseUserInput(savedInstanceState.getByteArray(KEY_SAVED_USER_INPUT))
        : BugReportIntents3.getSavedUserInput(intent);
    // EXTRA_USER_INPUT_ID is preferred; EXTRA_LOAD_FROM_USER_INPUT_ID is read only when that extra
    // is absent.
    String id = intent.hasExtra(BugReportIntents.EXTRA_USER_INPUT_ID)
        ? intent.getStringExtra(BugReportIntents.EXTRA_USER_INPUT_ID)
        : intent.getStringExtra(BugReportIntents.EXTRA_LOAD_FROM_USER_INPUT_ID);
    // All three paths hand their result to this one handler, so a carried report, a new draft and
    // a stored one all get into the form the same way.
    UserInputLoadHandler handler = new UserInputLoadHandler(this);
    // A form restored from its saved state has taken its caller's extras already.
    boolean fresh = savedInstanceState == null;
    if (carried != null) {
      handler.onChanged(new LoadResult(LoadableState.SUCCESS, carried, null));
      if (fresh) {
        takeCallerExtras(intent);
      }
      return;
    }
    // No report and no id means a new draft. The type comes from the intent when it is above 0; a
    // type of 0 or below falls back to ANDROID_ISSUE's number.
    if (TextUtils.isEmpty(id)) {
      int type = BugReportIntents.getUserInputType(intent);
      IssueReport draft = UserInputUtil.createUserInputWithType(
          System.currentTimeMillis(), type > 0 ? type : IssueType.ANDROID_ISSUE.getNumber());
      handler.onChanged(new LoadResult(LoadableState.SUCCESS, draft, null));
      if (fresh) {
        takeCallerExtras(intent);
      }
      return;
    }
    // The progress view stays up and isLoading stays true until the read on the background
    // executor posts its result back.
    isLoading = true;
    findViewById(R.id.issue_report_progress_container_id).setVisibility(View.VISIBLE);
    // Created on the main thread before the background work starts, so the result can be posted
    // back to the main looper where the views may be touched.
    Handler main = new Handler(Looper.getMainLooper());
    backgroundExecutor.execute(() -> {
      LoadResult result;
      // A RuntimeException from the query or from reading the stored user input becomes a FAILURE
      // result for the same handler, instead of being thrown on the background thread.
      try {
        result = new LoadResult(LoadableState.SUCCESS,
            BugHandlingUtil.getUserInput(databaseHelper.queryUserInput(id)), null);
      } catch (RuntimeException e) {
        result = new LoadResult(LoadableState.FAILURE, null, e);
      }
      // result is assigned in two branches and so is not effectively final; the lambda below needs
      // this final copy.
      LoadResult loaded = result;
      main.post(() -> {
        isLoading = false;
        // The form may have been destroyed during the query. isLoading is still cleared, but the
        // result is then dropped and no extras are applied.
        if (!isDestroyed()) {
          handler.onChanged(loaded);
          // Extras are applied only after the handler has taken the report, because they write
          // into the builder it set up.
          if (fresh) {
            takeCallerExtras(intent);
          }
        }
      });
    });
  }

  /**
   * Takes into the loaded report what the caller put into the intent besides it: the app that
   * was chosen for it (applied as the app chooser's answer is), the issue that it adds to, the
   * files that the caller already copied, and the shared files (the intent's data and ClipData),
   * which are copied first and then attached. The Finish of the capture and recording services'
   * notifications ends the capture or recording onto the report, or cancels it; the widget's
   * screenshot and recording buttons go on to the capture.
   */
  private void takeCallerExtras(Intent intent) {
    // A closing form takes nothing: no service is started, no file copied and no capture begun.
    if (isFinishing()) {
      return;
    }
    // Only an intent from a capture or recording service's notification stops that service. The
    // draft id is passed so the finished files are tied to this report.
    if (intent.getBooleanExtra(BugReportIntents.EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION, false)) {
      String id = intent.getStringExtra(BugReportIntents.EXTRA_USER_INPUT_ID);
      // The recording path is chosen by the presence of the recording-cancelled extra. Its value
      // then picks cancel (true) or stop-and-attach (false).
      if (intent.hasExtra(BugReportIntents.EXTRA_SCREEN_RECORDING_CANCELLED)) {
        startService(intent.getBooleanExtra(BugReportIntents.EXTRA_SCREEN_RECORDING_CANCELLED, false)
            ? BetterBugHelper.cancelRecordingIntent()
            : BetterBugHelper.screenRecordingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_STOP_RECORDING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING").putExtra("EXTRA_DRAFT_USER_INPUT_ID", id));
      } else {
        // Without the recording extra, the screen-capture service gets the same treatment. A
        // missing capture-cancelled extra counts as false, which finishes the capture.
        startService(intent.getBooleanExtra(BugReportIntents.EXTRA_SCREEN_CAPTURING_CANCELLED, false)
            ? ScreenCaptureHelper.cancelCapturingIntent()
            : ScreenCaptureHelper.screenCapturingServiceIntent().setAction(ScreenCapturingService.ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING).putExtra("EXTRA_DRAFT_USER_INPUT_ID", id));
      }
    }
    // A target package in the intent goes through the same dispatcher that
    // activityResultLauncher's answers use, given RESULT_OK and this intent, as if the user had
    // picked that app.
    if (!TextUtils.isEmpty(BugReportIntents.getTargetPackage(intent))) {
      new ResultDispatcher(this, 10).a(new nm(RESULT_OK, intent));
    }
    // An existing issue id is written both into the report's issueId and into the attach-existing
    // number field, so the view and the report agree.
    String existingBugId = BugReportIntents.getExistingBugId(intent);
    if (!TextUtils.isEmpty(existingBugId)) {
      editableInput().issueId = existingBugId;
      attachExistingIssueLayout.issueNumberLayout.setText(existingBugId);
    }
    // The extra may be absent, so a null list is treated as empty. Each entry must be an
    // AttachmentInfo, or the cast below throws a ClassCastException.
    ArrayList<Parcelable> cached = intent.getParcelableArrayListExtra("EXTRA_CACHED_FILE_METADATA");
    for (Parcelable file : cached == null ? new ArrayList<Parcelable>() : cached) {
      AttachmentInfo info = (AttachmentInfo) file;
      attachmentManager.registerNewAttachment(
          attachmentFileStore, info.uri, info.sourceUri, info.path, info.fileName);
    }
    // Runs after the cached files are registered. Reading the form back with attachments puts them
    // into ccList before the views are bound again.
    restoreFormByUserInput();
    // Shared files are copied on backgroundExecutor. setCopyingToCache(true) shows progress and
    // holds autoSave back until copying is set false, which refreshes the tiles and saves.
    List shared = IssueReportFormUtils.getSharedUris(intent);
    if (!shared.isEmpty()) {
      AttachmentCopyViewModel copier = new ViewModelProvider(this).get(AttachmentCopyViewModel.class);
      copier.executor = backgroundExecutor;
      copier.attachmentStore = attachmentFileStore;
      copier.metrics = metricsLogger;
      // fromDeeplink tells the copier whether the share came through another app's deeplink, as
      // the intent reports it.
      copier.fromDeeplink = BugReportIntents.isFromOtherAppDeeplink(intent);
      observeWithTracking(copier.copyStatus, new BugReportUiObserver(this, 7));
      setCopyingToCache(true);
      HeartBeatStore copied = new HeartBeatStore((byte[]) null);
      copier.executor.execute(new TaskRunnable(copier, copied, shared, 16, (short[]) null));
      ((ResultSource) copied.delegate).r(new ResultCallback(copier, 5));
    }
    // An intent carrying a capture service's prepare action goes straight on to that capture,
    // through the same click handler a dialog button would run, with no dialog and index 0.
    if (ScreenCapturingService.ACTION_PREPARE.equals(intent.getAction())) {
      new unnamed.DialogClickListener3(this, 1).onClick(null, 0);
    } else if ("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_PREPARE".equals(intent.getAction())) {
      new unnamed.DialogClickListener2(this, 18).onClick(null, 0);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Save, Send and Delete in that order. Only Send is always shown as an action; the other two
    // may fall into the overflow.
    saveMenuItem = menu.add(Menu.NONE, MENU_SAVE, 0, R.string.action_save_draft);
    menu.add(Menu.NONE, MENU_SEND, 1, R.string.send)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(Menu.NONE, MENU_DELETE, 2, R.string.action_delete);
    return true;
  }

  /**
   * Runs again after every invalidateOptionsMenu. All items are disabled while editingDisabled,
   * submitting or before a report is loaded, and Send also needs submitEnabled. Example: an
   * attach-existing report with one field empty keeps Save and Delete enabled but Send disabled.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean editable = !editingDisabled && !submitting && userInputBuilder != null;
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setEnabled(editable && (menu.getItem(i).getItemId() != MENU_SEND || submitEnabled));
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toast shows as soon as the store write is queued on backgroundExecutor, not when the
      // write finishes.
      case MENU_SAVE:
        userAction("save");
        saveCurrentInputToDatabase();
        Toast.makeText(this, R.string.bug_report_draft_saved, Toast.LENGTH_SHORT).show();
        return true;
      case MENU_SEND:
        onSend();
        return true;
      // The report's titleText is what the delete is given. editingDisabled is set before
      // finish(), so the autoSave in onPause cannot write the deleted report back.
      case MENU_DELETE:
        userAction("delete");
        String id = currentInput().titleText;
        backgroundExecutor.execute(
            () -> UserInputUtil.deleteUserInput(databaseHelper, changeNotifier, id));
        editingDisabled = true;
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Every time the form leaves the screen, autoSave decides whether the draft is worth storing.
   */
  @Override
  protected void onPause() {
    super.onPause();
    autoSave();
  }

  /**
   * Unregisters from changeNotifier before the base class tears down, mirroring the registration
   * in onCreate.
   */
  @Override
  protected void onDestroy() {
    changeNotifier.g(this);
    super.onDestroy();
  }

  /**
   * Attaches the screenshots or the recording that a capture service finished to the report, in
   * the form that ended it (a form that is closing leaves them to it).
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecordCaptureFinish(ScreenRecordCaptureFinishEvent event) {
    // A null or empty list is ignored.
    if (event.attachmentList == null || event.attachmentList.isEmpty() || isFinishing()) {
      return;
    }
    for (Object attachment : event.attachmentList) {
      // Each entry must be an Attachment, or the cast throws a ClassCastException.
      attachmentManager.registerAttachment((Attachment) attachment);
    }
    refreshAttachmentViews();
    // Saving reads the registry into ccList, so the new capture files are stored with the report.
    saveCurrentInputToDatabase();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved while the report is still loading. A recreation at that point reads the
    // report again from the intent or the store.
    if (userInputBuilder != null) {
      outState.putByteArray(KEY_SAVED_USER_INPUT, currentInput().toByteArray());
    }
  }

  /** The report as the form holds it now. */
  private IssueReport currentInput() {
    return (IssueReport) userInputBuilder.build();
  }

  /** Makes {@link #userInputBuilder} writable; its fields are then set on the instance. */
  private IssueReport editableInput() {
    // Every field write in this class goes through here, or through the same check in
    // addNewUnreadTiles. The builder's instance is made mutable before any field is set on the
    // returned object.
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    return (IssueReport) userInputBuilder.instance;
  }

  /** Writes the title and description fields into the report as the user types. */
  private final class FieldWatcher implements TextWatcher {
    /**
     * True for the title field, false for the description field.
     */
    private final boolean title;

    FieldWatcher(boolean title) {
      this.title = title;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
      // Skips writes made by bindUserInputToViews itself, and any typing before a report exists to
      // hold it.
      if (bindingViews || userInputBuilder == null) {
        return;
      }
      if (title) {
        editableInput().actualText = s.toString();
        onUserInputChanged();
      } else {
        onDescriptionChanged(s.toString());
      }
    }
  }

  /** Shows the report in the views; the watchers do not write back while this runs. */
  public void bindUserInputToViews() {
    IssueReport input = currentInput();
    // Set before the first setText so the watchers stay silent. The finally block clears it even
    // if a bind step throws, or typing would stop reaching the report.
    bindingViews = true;
    try {
      issueTitleField.setText(input.actualText);
      textController.setText(input.description);
      // Rows are added only when the report has more steps than the group has rows. Example: 3
      // steps and 1 row calls addStep(1) and addStep(2). Rows beyond the report's steps keep their
      // text.
      for (int i = 0; i < input.labelList.size(); i++) {
        if (i >= editTextGroup.stepViews.size()) {
          editTextGroup.addStep(i);
        }
        ((StepViewHolder) editTextGroup.stepViews.get(i)).stepField.setText((String) input.labelList.get(i));
      }
      connectedDeviceLayout.setVisibility(
          issueType == IssueType.CROSS_DEVICE_ISSUE ? View.VISIBLE : View.GONE);
      // For ATTACH_EXISTING the report keeps the issue number in actualText, as
      // saveFormToUserInput writes it, so it is shown in the number field.
      if (issueType == IssueType.ATTACH_EXISTING) {
        attachExistingIssueLayout.issueNumberLayout.setText(input.actualText);
      }
      // The click listener is set again on each bind; setting it replaces the earlier one, so
      // binds do not stack listeners.
      detailsEditText.setOnClickListener(this::showIssueTypePopup);
      connectedDeviceLayout.renderDeviceSection(false);
      updateIssueTypeSection();
      updateHeaderText();
      // The registry is refilled from the report's ccList before the tiles are drawn from it.
      attachmentManager.loadAttachments(input.ccList);
      refreshAttachmentViews();
    } finally {
      bindingViews = false;
    }
  }

  /**
   * Reads the title, description, steps and issue type back into the report, and with
   * {@code withAttachments} the attachments; the dedicated fields write their own.
   */
  public void saveFormToUserInput(boolean withAttachments) {
    // Writes go to the mutable instance from editableInput, so they become part of the builder.
    IssueReport input = editableInput();
    // An attach-to-existing report carries the issue's number where others carry their title.
    input.actualText = issueType == IssueType.ATTACH_EXISTING
        ? attachExistingIssueLayout.issueNumberLayout.getText() : issueTitleField.getText().toString();
    // regionName is read from symptomEdit only for APP_ISSUE; for other types it keeps whatever it
    // held.
    if (issueType == IssueType.APP_ISSUE) {
      input.regionName = dynamicIssueCategoryViewLayout.symptomEdit.getText().toString();
    }
    input.description = textController.getText().toString();
    // Each step is trimmed and empty ones are dropped. Example: rows "  a ", "" and "b" become the
    // list ["a", "b"].
    ProtoList steps = new ProtoList();
    for (Object row : editTextGroup.stepViews) {
      String step = ((StepViewHolder) row).stepField.getText().toString().trim();
      if (!step.isEmpty()) {
        steps.add(step);
      }
    }
    input.labelList = steps;
    input.issueType = issueType.getNumber();
    // The registry is the source of truth for attachments: ccList is emptied and then refilled
    // from it. Without withAttachments, ccList is left as it is.
    if (withAttachments) {
      input.ccList = EmptyProtoList.INSTANCE;
      userInputBuilder.addAllAttachments(attachmentManager.getAttachments());
    }
  }

  /** Reads the form back into the report, then shows the report again in the views. */
  public void restoreFormByUserInput() {
    // Reading comes first, so what is typed in the views is kept when the report is bound back
    // into them.
    saveFormToUserInput(true);
    bindUserInputToViews();
  }

  /**
   * Stores the report as it stands and tells the other screens. Does nothing once the report has
   * been sent, whose status the upload path owns from then on.
   */
  public void saveCurrentInputToDatabase() {
    // Nothing is stored before a report is loaded, or once the form is read-only.
    if (userInputBuilder == null || editingDisabled) {
      return;
    }
    saveFormToUserInput(true);
    // The report is built on the main thread before the task is queued; the background write gets
    // only this built report.
    IssueReport input = currentInput();
    backgroundExecutor.execute(
        () -> UserInputUtil.updateUserInput(databaseHelper, changeNotifier, input));
  }

  /** Same as {@link #saveCurrentInputToDatabase}. */
  public void saveUserInput() {
    saveCurrentInputToDatabase();
  }

  /**
   * Saves the draft when the form leaves the screen with anything typed in, and has the user
   * reminded of it later; unless attachments are still being copied, as the copy saves the draft
   * when it is done.
   */
  public void autoSave() {
    // Skips when no report is loaded, after delete or send, and while files are being copied.
    if (userInputBuilder == null || isFinishingAfterSend() || copyingToCache) {
      return;
    }
    IssueReport input = currentInput();
    // An empty draft is not stored. Example: a draft with only steps typed and no title,
    // description or attachment is neither saved nor reminded of.
    if (!TextUtils.isEmpty(input.actualText) || !TextUtils.isEmpty(input.description)
        || !attachmentManager.getAttachments().isEmpty()) {
      saveCurrentInputToDatabase();
      // The reminder is queued on every qualifying save, that is, each time the form leaves the
      // screen with content.
      DraftReminderWorker.enqueueDraftReminderWork(this);
    }
  }

  private boolean isFinishingAfterSend() {
    return editingDisabled || submitting;
  }

  /** Announces the report's new state to the screens that list it. */
  public void notifyStateChanged() {
    // The change is built from the report as it stands in the builder now, without first reading
    // the views back.
    changeNotifier.notifyChange(BugUserInputChange.fromUserInput(currentInput()));
  }

  /**
   * Sends the report: the form is read back into it and the view model runs the submission steps
   * from the start. Each step checks the report and, through {@link SubmissionStepListener}, asks
   * for what is missing or, at the last step, queues the report for upload.
   */
  public void onSend() {
    // Ignores Send before loading, during a running submission and on a read-only form, so a
    // double tap cannot start the steps twice.
    if (userInputBuilder == null || submitting || editingDisabled) {
      return;
    }
    userAction("send");
    // Must come before send(), or the view model would check the report as it was before the
    // latest edits.
    prepareSubmission();
    presenter.send();
  }

  /** Hands the report and its attachments to the view model before a submission step runs. */
  public void prepareSubmission() {
    saveFormToUserInput(true);
    // The view model gets the builder itself, not a copy, so its steps and the form work on the
    // same report.
    presenter.draftBuilder = userInputBuilder;
    presenter.bugReportAttachments = attachmentManager;
    presenter.attachmentSource = attachmentLoader;
  }

  /** Shows the required-field error on the title while it is empty. */
  public void showSubmitError() {
    // A null error clears the one shown earlier once the title is filled.
    issueTitleField.setError(TextUtils.isEmpty(issueTitleField.getText())
        ? getString(R.string.title_required_error) : null);
  }

  public void setSubmitting(boolean submitting) {
    this.submitting = submitting;
    // Toggling submitting also toggles the form's views and reruns onPrepareOptionsMenu, which
    // reads the new flag.
    setFormEnabled(!submitting);
  }

  /** Whether Send may be tapped, as the attach-to-existing fields allow. */
  public void setSubmitEnabled(boolean enabled) {
    submitEnabled = enabled;
    refreshOptionsMenu();
  }

  /**
   * Only the title, description, steps and add-attachment button are toggled here; the category,
   * dedicated fields and device sections are not.
   */
  public void setFormEnabled(boolean enabled) {
    issueTitleField.setEnabled(enabled);
    textController.setEnabled(enabled);
    editTextGroup.setEnabled(enabled);
    findViewById(R.id.add_attachment_button).setEnabled(enabled);
    refreshOptionsMenu();
  }

  public void refreshOptionsMenu() {
    // Makes onPrepareOptionsMenu run again, which is where the enabled state of each item is
    // worked out.
    invalidateOptionsMenu();
  }

  public void closeMenus() {
    closeOptionsMenu();
  }

  /** Leaves the form; with {@code save} the draft is stored first. */
  public void exitForm(boolean save) {
    // With save the draft is written now. Without it, editingDisabled is set so the autoSave in
    // onPause cannot store it on the way out.
    if (save) {
      saveCurrentInputToDatabase();
    } else {
      editingDisabled = true;
    }
    finish();
  }

  /** Logs one action of the user on the form. */
  public void userAction(String action) {
    LOGGER.atInfo().withInjectedLogSite(
        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "userAction", 0,
        "IssueReportFormActivity.java").log("user action: %s", action);
  }

  /** Same as {@link #userAction}. */
  public void logAction(String action) {
    userAction(action);
  }

  /**
   * Only refreshes the menu; edits are stored later, at pause, from the menu or after attachment
   * changes.
   */
  public void onUserInputChanged() {
    refreshOptionsMenu();
  }

  public void onFormChanged(String reason) {
    LOGGER.atInfo().withInjectedLogSite(
        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onFormChanged", 0,
        "IssueReportFormActivity.java").log("form changed: %s", reason);
    onUserInputChanged();
  }

  /** Same as {@link #onUserInputChanged}. */
  public void onFormUpdated() {
    onUserInputChanged();
  }

  /** Same as {@link #onUserInputChanged}. */
  public void onDedicatedFieldsUpdated() {
    onUserInputChanged();
  }

  public void onDescriptionChanged(String description) {
    if (userInputBuilder == null) {
      return;
    }
    // The text goes into the report before the checkbox and menu react, so both see the new
    // description.
    editableInput().description = description;
    updateCheckBoxVisibility(description);
    onUserInputChanged();
  }

  /** Shows whether the form can send, once the report is loaded. */
  public void updateFormState() {
    boolean loaded = userInputBuilder != null;
    // Before a report loads, the fields and menu stay disabled.
    setFormEnabled(loaded && !editingDisabled);
  }

  public void updateLayout() {
    dynamicIssueCategoryViewLayout.setVisibility(
        issueType == IssueType.ATTACH_EXISTING ? View.GONE : View.VISIBLE);
    attachExistingIssueLayout.setVisibility(
        issueType == IssueType.ATTACH_EXISTING ? View.VISIBLE : View.GONE);
    // Send is allowed for every other type. For ATTACH_EXISTING it waits until the layout reports
    // both its fields filled.
    setSubmitEnabled(issueType != IssueType.ATTACH_EXISTING || attachExistingIssueLayout.areBothFieldsFilled());
    connectedDeviceLayout.setVisibility(
        issueType == IssueType.CROSS_DEVICE_ISSUE ? View.VISIBLE : View.GONE);
    // Runs last, once the sections for the type have been shown or hidden.
    bindCategoryViews(currentInput());
  }

  /**
   * Shows the category field of the issue type: an app issue's, whose menu lists the app issue
   * categories, or else the Android category field, whose menu lists the Android categories.
   */
  private void bindCategoryViews(IssueReport input) {
    DynamicIssueCategoryViewLayout layout = dynamicIssueCategoryViewLayout;
    boolean appIssue = issueType == IssueType.APP_ISSUE;
    // Exactly one of the two category fields is visible: the app-issue input for APP_ISSUE, the
    // Android one otherwise.
    layout.findViewById(R.id.category_text_input_layout).setVisibility(appIssue ? View.GONE : View.VISIBLE);
    layout.inputLayout.setVisibility(appIssue ? View.VISIBLE : View.GONE);
    if (appIssue) {
      DynamicIssueCategoryViewLayout.setTextSilently(layout.symptomEdit, input.regionName);
      layout.symptomEdit.setOnClickListener(new ViewClickDispatcher(layout, 3));
      return;
    }
    layout.bindIssueDetail(input.androidCategory, input);
    // Looks up the stored Android category among the catalog's issue types. When there is no
    // match, the category bound by bindIssueDetail stays. When the match's kind maps to no
    // category, UNSPECIFIED_ISSUE_CATEGORY_NAME_ID is shown instead.
    IssueCatalog.findMatchingIssue(IssueCatalog.getIssueTypes(), getResources(), input.androidCategory)
        .ifPresent(match -> {
          IssueCategory category = IssueCategory.fromId(((BugReportDraft2) match).kind);
          layout.bindIssueCategory(category == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : category, false);
        });
  }

  /** Shows the issue type and the chosen component. */
  public void updateIssueTypeSection() {
    // The type name is set before updateLayout and before updateHeaderText, which falls back to
    // this text when there is no title.
    detailsEditText.setText(issueTypeName(issueType));
    updateComponentUi();
    updateLayout();
  }

  /** The name of an issue type as the form shows it. */
  private String issueTypeName(IssueType type) {
    // Indexes the array by the type's number. The array therefore needs an entry at each number
    // the popup offers, or an ArrayIndexOutOfBoundsException is thrown.
    return getResources().getStringArray(R.array.issue_report_form_issue_types)[type.getNumber()];
  }

  public void updateComponentUi() {
    // With no component the field keeps its current text.
    if (attachmentLoader != null) {
      componentNameEditText.setText(attachmentLoader.toDisplayString());
    }
  }

  /** The flags committed for the account may bring the component: show it again. */
  @Override
  public void onPhenotypeCommitted() {
    // Posted with runOnUiThread because views may be touched only on the main thread; it runs at
    // once when already there.
    runOnUiThread(this::updateComponentUi);
  }

  /** The header names the report being edited: its title, or the type of a new report. */
  public void updateHeaderText() {
    String title = currentInput().actualText;
    // Example: a new draft with an empty title shows the issue type's name from detailsEditText as
    // the header.
    setTitle(TextUtils.isEmpty(title) ? detailsEditText.getText() : title);
  }

  public void updateImportantInformationFields() {
    findViewById(R.id.dedicated_field_container).setVisibility(
        issueType == IssueType.ATTACH_EXISTING ? View.GONE : View.VISIBLE);
  }

  public void updateOptionalInformationFields() {
    editTextGroup.setVisibility(issueType == IssueType.ATTACH_EXISTING ? View.GONE : View.VISIBLE);
  }

  public void updateDescriptionHint() {
    textController.setHint(issueType == IssueType.ATTACH_EXISTING
        ? R.string.bug_additional_information_label : R.string.buganizer_description_label);
  }

  public void updateCompanionHint() {
    hintBanner.setVisibility(issueType == IssueType.CROSS_DEVICE_ISSUE ? View.VISIBLE : View.GONE);
  }

  /** The include-phone-bug-report box shows only while a connected device is chosen. */
  public void updateIncludePhoneBugReportCheckBoxVisibility() {
    View checkBox = findViewById(R.id.include_phone_bugreport_checkbox);
    // Visible when historyList has entries and hidden when it is empty.
    checkBox.setVisibility(currentInput().historyList.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * The opt-in box for the system-health data shows while a description is typed and the report
   * is not only drafted.
   */
  public void updateCheckBoxVisibility(String description) {
    // Hidden when the description is empty or while isDrafting is set; shown otherwise.
    findViewById(R.id.issue_report_form_csd_optin_checkbox).setVisibility(
        TextUtils.isEmpty(description) || isDrafting ? View.GONE : View.VISIBLE);
  }

  /**
   * Shows each attached file as a tile under the attachments section; a tile's remove takes the
   * file off the report.
   */
  public void refreshAttachmentViews() {
    // All tiles are rebuilt from the registry on each call, so removing them first keeps any
    // attachment from showing twice.
    attachmentTiles.removeAllViews();
    for (Object attachment : attachmentManager.getAttachments()) {
      // Inflated with attachToRoot false so the tile gets the container's layout params without
      // being added twice; addView adds it below.
      AttachmentTile tile = (AttachmentTile) getLayoutInflater()
          .inflate(R.layout.attachment_tile, attachmentTiles, false);
      tile.attachmentListener = new AttachmentActionHandler(this, 1);
      tile.bindAttachment((Attachment) attachment, attachmentManager, false);
      attachmentTiles.addView(tile);
    }
  }

  public void setAttachmentRequirementError(boolean error) {
    // A null error clears the message once an attachment has been supplied.
    attachmentsView.setError(error ? getString(R.string.attachment_required_error) : null);
  }

  /** Opens a picker for files to attach; more than one may be picked. */
  public void addAttachment(boolean multiple) {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("*/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    attachmentPickerLauncher.launch(intent);
  }

  /** Attaches the files that a picker returned, then saves the draft. */
  public void handleFileResult(int resultCode, Intent data) {
    // A cancelled picker, or one that returns no intent, changes nothing.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    // Each picked uri is registered as both its own uri and source, with no path, under the name
    // the file store finds for it.
    for (Object uri : IssueReportFormUtils.getSharedUris(data)) {
      attachmentManager.registerNewAttachment(attachmentFileStore, (Uri) uri, (Uri) uri,
          null, attachmentFileStore.getFileNameFromUri((Uri) uri));
    }
    refreshAttachmentViews();
    saveCurrentInputToDatabase();
  }

  public void clearAttachments() {
    // Iterates over a copy, so removing from the registry does not alter the list being walked.
    for (Object attachment : new ArrayList<>(attachmentManager.getAttachments())) {
      attachmentManager.removeAttachment(Uri.parse(((Attachment) attachment).uri));
    }
    refreshAttachmentViews();
  }

  /** Attachments registered while copying; the views catch up once the copy is done. */
  public void setCopyingToCache(boolean copying) {
    copyingToCache = copying;
    // INVISIBLE rather than GONE, so the form's layout does not shift when the progress view
    // hides.
    findViewById(R.id.issue_report_progress_container_id)
        .setVisibility(copying ? View.VISIBLE : View.INVISIBLE);
    // When copying ends, the tiles show the copied files and the draft is stored with them, which
    // autoSave held back during the copy.
    if (!copying) {
      refreshAttachmentViews();
      saveCurrentInputToDatabase();
    }
  }

  /** Attaches the pending bug reports of the report that are ready. */
  public void updatePendingAttachments() {
    // An empty or null reference means no pending bug report, and nothing is registered.
    String pending = bugReportProgressManager.getPendingBugreportReference();
    if (!TextUtils.isEmpty(pending)) {
      attachmentManager.registerGeneratingAttachment(attachmentFileStore, pending);
      refreshAttachmentViews();
    }
  }

  /** Adds a tile for each newly linked device to the connected-device section. */
  public void addNewUnreadTiles(List<String> deviceNames) {
    // The same mutability check as editableInput, done before the builder adds the device names.
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    userInputBuilder.addAllConnectedDeviceNames(deviceNames);
    connectedDeviceLayout.renderDeviceSection(false);
    saveCurrentInputToDatabase();
  }

  /** Whether the form was opened in its short quick-reporting mode. */
  public boolean isQuickReportingMode() {
    // False when the extra is absent.
    return getIntent().getBooleanExtra("EXTRA_FOR_QUICK_REPORTING", false);
  }

  /** Same as {@link #isQuickReportingMode}. */
  public boolean isQuickReporting() {
    return isQuickReportingMode();
  }

  /** Same as {@link #isQuickReportingMode}. */
  public boolean isQuickReportForm() {
    return isQuickReportingMode();
  }

  /** The category that the dynamic category section shows. */
  public String getSelectedCategory() {
    return currentInput().androidCategory;
  }

  /** Shows the form for the chosen category. */
  public void updateState(String category) {
    categoryTextView.setText(category);
    updateDescriptionHint();
    refreshOptionsMenu();
  }

  /** Makes the form read-only, for a report that may not be changed any more. */
  public void editingDisabled(boolean readOnly) {
    editingDisabled = readOnly;
    setFormEnabled(!readOnly);
  }

  public void onCategorySelected(String category, boolean byUser) {
    // The category is written into the report first, and the text view is updated to match.
    editableInput().androidCategory = category;
    categoryTextView.setText(category);
    // Only a pick by the user is stored at once. resetCategorySelection passes false, so clearing
    // to "" waits for the next save.
    if (byUser) {
      saveCurrentInputToDatabase();
    }
    onUserInputChanged();
  }

  public void resetCategorySelection() {
    onCategorySelected("", false);
  }

  public void setComponentPath(String path) {
    componentNameEditText.setText(path);
  }

  /** The view that snackbars of the form are anchored to. */
  public View getSnackbarAnchor() {
    return findViewById(android.R.id.content);
  }

  /** The report as the form holds it now, for the connected-device section. */
  public IssueReport getBugReportResult() {
    return currentInput();
  }

  /** A bug report can be taken right away only while none is being taken. */
  public boolean canAutoTakeBugReport() {
    // No second bug report is started while bugReportProgressManager reports one in progress.
    return !bugReportProgressManager.isInProgress();
  }

  /**
   * Records the symptom that the user picked; with {@code takeBugReport} a bug report is taken for
   * it as {@link #autoCaptureBugReport} does.
   */
  public void onSymptomSelected(SymptomNameId symptom, boolean takeBugReport) {
    // With takeBugReport, autoCaptureBugReport records the symptom and saves, so this method
    // returns without doing it again.
    if (takeBugReport) {
      autoCaptureBugReport(symptom, false);
      return;
    }
    editableInput().symptomId = symptom.getNumber();
    saveCurrentInputToDatabase();
    onUserInputChanged();
  }

  /**
   * Records the picked symptom and takes a bug report for it when the report has none yet, or
   * always with {@code fresh}; never while one is being taken.
   */
  public void autoCaptureBugReport(SymptomNameId symptom, boolean fresh) {
    // timezoneName holds the path that attachStartedBugReport stores, so empty means no bug report
    // has been taken for this report. Example: fresh false, timezoneName empty and none in
    // progress starts one; a second pick once the path is set starts none.
    editableInput().symptomId = symptom.getNumber();
    if ((fresh || currentInput().timezoneName.isEmpty()) && canAutoTakeBugReport()) {
      takeBugReport();
    }
    saveCurrentInputToDatabase();
    onUserInputChanged();
  }

  /** A symptom too general for a title: the user is asked to type a title of their own. */
  public void handleSpecialSymptom() {
    issueTitleField.requestFocus();
  }

  /**
   * Takes a bug report for this report and attaches it while it is generated. When none can be
   * started, the form says so and nothing is attached.
   */
  public void takeBugReport() {
    // Runs on the calling thread, passing the report's titleText. An empty result from
    // startBugreport becomes null and takes the failure path.
    attachStartedBugReport((String) Bugreports.startBugreport(
        this, currentInput().titleText, testProgressManager, bugReportProgressManager).orElse(null));
  }

  /** Attaches the bug report being taken under {@code path}; null when none could start. */
  private void attachStartedBugReport(String path) {
    // With no path, a failure event is logged and a snackbar is shown; nothing is written into the
    // report.
    if (path == null) {
      appEventLogger.add(LogEventCode.BUGREPORT_FAILURE_CANNOT_CREATE_FILE);
      MiscUtils.makeSnackbar(getSnackbarAnchor(), 2131952775, -1).h();
      return;
    }
    // The path is kept in timezoneName, which autoCaptureBugReport reads to tell whether a bug
    // report was already taken.
    editableInput().timezoneName = path;
    attachmentFactory.registerGeneratingAttachment(attachmentFileStore, path);
    setAttachmentRequirementError(false);
    refreshAttachmentViews();
    // The registry now holds an attachment, so autoSave stores the report unless a submission or a
    // copy is running.
    autoSave();
  }

  /** Same as {@link #takeBugReport}. */
  public void takeFreshBugreport() {
    takeBugReport();
  }

  /** Same as {@link #takeBugReport}. */
  public void takeSetupCategoryBugReport() {
    takeBugReport();
  }

  /** Same as {@link #takeBugReport}, with the bug report started off the main thread. */
  public void captureBugReportInSeparateThread() {
    // The report's titleText is read on the main thread before the background work starts. The
    // result is applied back on the UI thread, since it writes the builder and the views.
    String userInputId = currentInput().titleText;
    backgroundExecutor.execute(() -> {
      String path = (String) Bugreports.startBugreport(
          this, userInputId, testProgressManager, bugReportProgressManager).orElse(null);
      runOnUiThread(() -> attachStartedBugReport(path));
    });
  }

  /** Attaches the finished bug reports found for this report. */
  public void retrieveBugreportsFromBugreportNameToPathMap(boolean notify) {
    updatePendingAttachments();
    if (notify) {
      notifyStateChanged();
    }
  }

  /** Uses the time of the newest attached bug report as the time the issue happened. */
  public void updateHappenedTimeFromBugreportAttached(ArrayList<File> bugreports) {
    // Keeps the largest lastModified. File.lastModified gives 0 for a file that does not exist, so
    // an empty list or missing files leave happenedTime unchanged. Example: times 1000 and 3000
    // give 3000.
    long newest = 0;
    for (File file : bugreports) {
      newest = Math.max(newest, file.lastModified());
    }
    if (newest > 0) {
      happenedTime.setTimeInMillis(newest);
      IssueReportFormUtils.setTextWithDescription(this, dateTextView,
          IssueReportFormUtils.DATE_FORMAT.format(happenedTime.getTime()));
      IssueReportFormUtils.setDescriptionWithFallback(this, happenedTimeView,
          IssueReportFormUtils.TIME_FORMAT.format(happenedTime.getTime()));
    }
  }

  /**
   * Gives the dialog about a bug report that is still being taken its three ways on: reuse that
   * bug report, cancel it and start a new one, or attach a file instead.
   */
  public void registerDialog(BetterBugFullScreenDialogFragment dialog) {
    dialog.addButton(getString(R.string.bugreport_conflict_reuse), new ViewClickDispatcher(this, 12));
    dialog.addButton(getString(R.string.bugreport_conflict_start_new), new ViewClickDispatcher(this, 5));
    dialog.addButton(getString(R.string.bugreport_conflict_attach_file), new ViewClickDispatcher(this, 13));
  }

  /** Scrolls the form to its end, after the views have been laid out. */
  public void initChosenComponent2() {
    // Posted to the main looper, so the runnable runs only after the current pass and the views
    // are laid out.
    updateComponentUi();
    new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 12));
  }

  /** Lets the user pick the photos logs that the submission wants; the answer continues it. */
  public void startPhotosActivity() {
    // The photos picker allows one document only; EXTRA_ALLOW_MULTIPLE is not set.
    photosLogsLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
  }

  /** Attaches the photos logs that came back, then continues the submission. */
  public void handleRequestPhotosLogsResult(Intent data) {
    // The submission continues even when no intent came back; attachReturnedFiles then attaches
    // nothing.
    attachReturnedFiles(data);
    presenter.submitContinue();
  }

  /** The user allowed the PSI logs: the submission goes on with them. */
  public void allowPsiLogs() {
    presenter.submitContinue();
  }

  /** Asks the modem log collector for its logs; the answer continues the submission. */
  public void continueModemLogs() {
    modemLogsLauncher.launch(fileBugUtil.getModemLogCollectorIntent(this));
  }

  /** Attaches the modem logs that came back, then continues the submission. */
  public void handleRequestModemLogsResult(Intent data) {
    attachReturnedFiles(data);
    presenter.submitContinue();
  }

  /** Same as {@link #handleRequestModemLogsResult} for a result that may be cancelled. */
  public void handleRequestModemLogsResultV2(int resultCode, Intent data) {
    // Only an OK result attaches files, but the submission continues whether the collector
    // answered OK or was cancelled.
    if (resultCode == RESULT_OK) {
      attachReturnedFiles(data);
    }
    presenter.submitContinue();
  }

  /** Same as {@link #handleFileResult} for the attachment picker of the form. */
  public void handleAttachmentPickerResult(Intent data) {
    // A null intent counts as a cancelled picker.
    handleFileResult(data == null ? RESULT_CANCELED : RESULT_OK, data);
  }

  private void attachReturnedFiles(Intent data) {
    if (data != null) {
      handleFileResult(RESULT_OK, data);
    }
  }

  /** Same as {@link #continueModemLogs}. */
  public void continueModemLogsV2() {
    continueModemLogs();
  }

  /** Shows the issue types under {@code anchor}; picking one switches the form to it. */
  public void showIssueTypePopup(View anchor) {
    MenuHolder popup = new MenuHolder(this, anchor);
    // Each type's number serves as both the item id and its order, and IssueTypeMenuListener
    // receives the pick.
    for (IssueType type : new IssueType[] {IssueType.ANDROID_ISSUE, IssueType.APP_ISSUE,
        IssueType.CROSS_DEVICE_ISSUE, IssueType.ATTACH_EXISTING}) {
      popup.menu.addItem(Menu.NONE, type.getNumber(), type.getNumber(), issueTypeName(type));
    }
    popup.callback = new IssueTypeMenuListener(this);
    popup.show();
  }

  public void onClick(View view) {
    // Only the add-attachment button is handled here; any other view is ignored.
    if (view.getId() == R.id.add_attachment_button) {
      addAttachment(true);
    }
  }

  /** Tells which kind of network an upload would use now. */
  public final class NetworkStatus {
    /**
     * The capabilities of the active network, or null when there is none, which makes isOnCellular
     * and isOnWifi return false.
     */
    private NetworkCapabilities capabilities() {
      ConnectivityManager manager = getSystemService(ConnectivityManager.class);
      return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    /** Whether the user restricts this app's data use in the background. */
    public boolean isNetworkRestricted() {
      // True only for RESTRICT_BACKGROUND_STATUS_ENABLED; an app exempted from Data Saver, or Data
      // Saver off, gives false.
      return getSystemService(ConnectivityManager.class).getRestrictBackgroundStatus()
          == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    public boolean isOnCellular() {
      NetworkCapabilities capabilities = capabilities();
      return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public boolean isOnWifi() {
      NetworkCapabilities capabilities = capabilities();
      return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
  }
}
