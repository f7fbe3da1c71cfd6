/*
 * Runs periodic maintenance jobs for stored bug reports by dispatching on the scheduler's job id.
 * onCreate pulls the repository, notifier, logger, file and progress helpers, executor and sign-in
 * manager from the application component into fields. onStartJob then hands the relevant subset,
 * plus the JobParameters and this service, to a task run on the shared executor, or does the
 * deeplink-file sweep inline. The static helpers update user input records in the database and
 * dispatch change events through ChangeNotifier, so callers need no service instance.
 */
package com.google.android.apps.betterbug.hygiene;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import unnamed.PrefsUtil;
import unnamed.BugEventBuilder;
import unnamed.UserInputChangeEvent;
import unnamed.BugListUtil;
import unnamed.SignInManager;
import unnamed.AppComponent;
import unnamed.FileCleanupConsumer;
import unnamed.FactorySupplier;
import unnamed.DatabaseHelper;
import unnamed.IssuePredicate;
import unnamed.ProfileFeatures;
import unnamed.PredicateSwitch;
import unnamed.SwitchFunction;
import unnamed.ScreenRecordingSettingsResetTask;
import unnamed.SettingsMigrationTask;
import unnamed.StoragePurgeTask;
import unnamed.SyncIssuesTask;
import unnamed.HygieneTask;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.IssueServiceClient;
import unnamed.BugReportProgressManager;
import unnamed.DeveloperOptionsUtil;
import unnamed.BugReportFileUtil;
import unnamed.TestProgressManager;
import unnamed.UserInputUtil;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.AnswerList;
import unnamed.FluentLogger;
import unnamed.MessageBuilder;
import unnamed.ByteStrings;
import unnamed.FeatureFlags;
import unnamed.ChangeNotifier;

/** A JobService for executing the hygiene tasks. */
public class HygieneJobService extends JobService {
  public static final FluentLogger logger =
      FluentLogger.forName("com/google/android/apps/betterbug/hygiene/HygieneJobService");
  /**
   * These fields are filled in onCreate and read by onStartJob; a Service receives onCreate before
   * any job is started.
   */
  ExecutorService executor;
  DatabaseHelper bugRepository;
  ChangeNotifier database;
  MetricsLogger eventLogger;
  ProfileFeatures statusStore;
  DeveloperOptionsUtil settingsReset;
  BugReportFileUtil deeplinkStore;
  BugReportProgressManager cleanupStore;
  TestProgressManager userInputStore;
  IssueServiceClient syncManager;
  SignInManager issueSyncer;
  BugListUtil bugReportManager;

  @Override
  public final void onCreate() {
    // The application context must implement HasComponent and supply an AppComponent, or the casts
    // throw ClassCastException. Each getClass() call dereferences its value, so a null from the
    // component fails here with NullPointerException rather than later inside a task.
    // settingsReset, deeplinkStore and syncManager are stored without that check.
    AppComponent appComponent =
        ((AppComponent) ((HasComponent) getApplicationContext()).getComponent());
    appComponent.getClass();
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    metricsLogger.getClass();
    this.eventLogger = metricsLogger;
    appComponent.getBugListUtil().getClass();
    this.bugReportManager = appComponent.getBugListUtil();

    DatabaseHelper bugRepository = appComponent.getDatabaseHelper();
    bugRepository.getClass();
    this.bugRepository = bugRepository;
    this.settingsReset = appComponent.getDeveloperOptionsUtil();
    this.deeplinkStore = appComponent.getBugReportFileUtil();
    BugReportProgressManager bugReportProgressManager = appComponent.getBugReportProgressManager();
    bugReportProgressManager.getClass();
    this.cleanupStore = bugReportProgressManager;
    TestProgressManager memoryStore = appComponent.getTestProgressManager();
    memoryStore.getClass();
    this.userInputStore = memoryStore;
    ExecutorService executor = appComponent.getExecutorService();
    executor.getClass();
    this.executor = executor;
    ChangeNotifier bugRepositoryRemover = appComponent.getChangeNotifier();
    bugRepositoryRemover.getClass();
    this.database = bugRepositoryRemover;
    ProfileFeatures bootReceiverHelper = appComponent.getProfileFeatures();
    bootReceiverHelper.getClass();
    this.statusStore = bootReceiverHelper;
    this.syncManager = appComponent.getIssueServiceClient();
    SignInManager issueSyncer = appComponent.getSignInManager();
    issueSyncer.getClass();
    this.issueSyncer = issueSyncer;
  }

  @Override
  public final boolean onStartJob(JobParameters params) {
    // Returning true tells the scheduler the work continues on the executor and the job stays
    // active; each task receives params and this service. Every path that breaks falls through to
    // return false, which reports the job as already finished.
    switch (params.getJobId()) {
      case 50:
        {
          SharedPreferences storedPreferences = PrefsUtil.getSharedPreferences(this);
          // The purge runs only if smart storage is forced by flag or enabled in preferences;
          // otherwise the job ends at once as finished.
          if (!FeatureFlags.isSmartStorageForced()
              && !storedPreferences.getBoolean("KEY_ENABLE_SMART_STORAGE", false)) {
            break;
          }
          logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 137, "HygieneJobService.java").log("Starting storage purge job.");
          new StoragePurgeTask(
                  params, eventLogger, bugRepository, statusStore, this, database)
              .executeOnExecutor(executor);
          return true;
        }
      case 51:
        {
          logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 154, "HygieneJobService.java").log("Starting issue userinputs clean up job.");
          new HygieneTask(
                  params,
                  eventLogger,
                  bugRepository,
                  database,
                  deeplinkStore,
                  cleanupStore,
                  userInputStore,
                  this)
              .executeOnExecutor(executor);
          return true;
        }
      case 52:
        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 170, "HygieneJobService.java").log("Starting shared preference migration job.");
        new SettingsMigrationTask(params, this).executeOnExecutor(executor);
        return true;
      case 53:
        // With the flag off, the job completes at once without syncing.
        if (FeatureFlags.isSyncIssuesEnabled()) {
          logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 180, "HygieneJobService.java").log("Starting sync issues job.");
          new SyncIssuesTask(
                  params,
                  eventLogger,
                  bugRepository,
                  database,
                  syncManager,
                  issueSyncer,
                  this)
              .executeOnExecutor(executor);
          return true;
        }
        break;
      case 54:
        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 195, "HygieneJobService.java").log("Starting cleanup deeplink files job.");
        // This sweep runs synchronously on the calling thread. A missing directory, or null from
        // listFiles, ends the job without doing any work.
        File deeplinkDir = deeplinkStore.getDeeplinkFilesDir();
        if (deeplinkDir == null) {
          break;
        }
        File[] deeplinkFiles = deeplinkDir.listFiles();
        if (deeplinkFiles == null) {
          break;
        }
        // Applies the consumer to each top-level entry of the directory; the contents of
        // subdirectories are not listed.
        Arrays.stream(deeplinkFiles)
            .forEach(new FileCleanupConsumer(4));
        break;
      case 55:
        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 203, "HygieneJobService.java").log("Starting screen recording used system settings reset job.");
        new ScreenRecordingSettingsResetTask(
                params, settingsReset, statusStore, this)
            .executeOnExecutor(executor);
        return true;
      // Unknown ids are logged and reported as finished.
      default:
        logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "onStartJob", 215, "HygieneJobService.java").log("Unsupported job id: %d", params.getJobId());
        break;
    }
    return false;
  }

  @Override
  public final boolean onStopJob(JobParameters params) {
    // Only the storage purge and issue sync jobs return true, asking to be rescheduled when the
    // system stops them; all other ids return false and are not rescheduled.
    switch (params.getJobId()) {
      case 50:
      case 53:
        return true;
      default:
        return false;
    }
  }

  /**
   * Selects the ids of bugs accepted by the status-based predicate and marks them DRAFT through
   * code 13. The cast to ArrayList<String> relies on the supplier producing an ArrayList. Nothing
   * is written or dispatched when no bug matches.
   */
  public static void markFilteredBugs(
      ArrayList bugs,
      IssueStatus status,
      DatabaseHelper bugRepository,
      ChangeNotifier bugRepositoryRemover) {

    ArrayList<String> filteredBugIds =
        (ArrayList<String>)
            bugs.stream()
                .filter(new PredicateSwitch(status, 3))
                .map(
                    new SwitchFunction(0))
                .collect(
                    Collectors.toCollection(new FactorySupplier(6)));

    if (!filteredBugIds.isEmpty()) {
      markBugsAsSpecificStatus(
          bugRepository,
          bugRepositoryRemover,
          filteredBugIds,
          13);
    }
  }

  /** Update user input to specific status when operation is successful. */
  public static void markBugsAsSpecificStatus(
      DatabaseHelper database,
      ChangeNotifier eventDispatcher,
      ArrayList<String> bugIds,
      int specificBugStatus) {
    IssueStatus status;
    // Maps the code to a status: 13 gives DRAFT, 14 gives PENDING_SCOTTY, and every other value
    // gives QUEUED_SCOTTY. The same int is then passed to the event builder, so the event carries
    // the caller's code rather than the status.
    switch (specificBugStatus) {
      case 13:
        status = IssueStatus.DRAFT;
        break;
      case 14:
        status = IssueStatus.PENDING_SCOTTY;
        break;
      default:
        status = IssueStatus.QUEUED_SCOTTY;
    }
    // The event is dispatched only when the database update reports success; a failure is only
    // logged at severe level, and the caller gets no return value to tell the two apart. A null id
    // list produces an event with null ids.
    if (database.updateUserInputStatuses(bugIds, status)) {
      BugEventBuilder specificStatusChangeSuccessEventBuilder =
          UserInputChangeEvent.builder(specificBugStatus);
      specificStatusChangeSuccessEventBuilder.specificStatusIds =
          bugIds == null ? null : AnswerList.copyOf(bugIds);
      eventDispatcher.dispatch(specificStatusChangeSuccessEventBuilder.buildEvent());
      logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "markBugsAsSpecificStatus", 991, "HygieneJobService.java").log("Successfully updated user input in database to type: %d", specificBugStatus);
    } else {
      logger.atSevere().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "markBugsAsSpecificStatus", 993, "HygieneJobService.java").log("Failed updated user input in database to type: %d", specificBugStatus);
    }
  }

  /**
   * Adds a content URI for each regular file directly inside directory, mapped to its absolute
   * path; subdirectories are skipped, not descended into. A null listing, which occurs for a
   * non-directory or an I/O error, leaves the map unchanged. A URI already in the map has its path
   * replaced.
   */
  public static void collectFileUris(Context context, File directory, Map<Uri, String> uriMap) {
    String authority = context.getString(R.string.file_provider_authority);
    File[] files = directory.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      if (file.isFile()) {
        uriMap.put(
            FileProvider.getUriForFile(
                context,
                authority,
                file),
            file.getAbsolutePath());
      }
    }
  }

  /**
   * Clear the invalid pending bug report reference saved locally on each user input and optionally
   * update the status of the provided draft to draft.
   *
   * @param drafts The user input need to update
   * @param isOldDraft {@code true} represent these user input need to be updated to draft status,
   *     {@code false} means only clear the invalid pending bug report reference from the user input
   *     but not update the status.
   * @param database The repository to update user input to database
   * @param eventDispatcher To dispatch event
   * @param metricsLogger To log the metric event
   */
  public static void clearPendingBugreportRef(
      List<IssueReport> drafts,
      boolean isOldDraft,
      DatabaseHelper database,
      ChangeNotifier eventDispatcher,
      MetricsLogger metricsLogger) {
    // Each draft is rebuilt and saved separately, so an exception on one draft leaves the earlier
    // ones already updated. An empty list does nothing.
    for (IssueReport draft : drafts) {
      // An unknown status number falls back to UNRECOGNIZED, so the name() call in the log never
      // runs on null.
      IssueStatus status = IssueStatus.forNumber(draft.status);
      if (status == null) {
        status = IssueStatus.UNRECOGNIZED;
      }
      logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "clearPendingBugreportRef", 943, "HygieneJobService.java").log("Clear invalid pending bug report reference %s in status (%s) on user input %s",
          draft.timezoneName, status.name(), draft.titleText);
      metricsLogger.log(LogEventCode.CLEAR_INVALID_PENDING_BUGREPORT_REFERENCE);
      // Copies the draft into a fresh builder. The isMutable checks before each direct field write
      // make sure the builder's message can be changed.
      MessageBuilder modifiedDraftBuilder = (MessageBuilder) draft.dynamicMethod(5, null);
      modifiedDraftBuilder.mergeFrom(draft);
      if (!modifiedDraftBuilder.message.isMutable()) {
        modifiedDraftBuilder.makeMutable();
      }
      ((IssueReport) modifiedDraftBuilder.message).ccList = ByteStrings.EMPTY;
      // ccList was just cleared on the copy, so this rebuilds it from the original draft's ccList,
      // keeping only the entries the predicate accepts.
      modifiedDraftBuilder.addAllAttachments(
          (java.util.List) draft.ccList.stream()
              .filter(
                  new IssuePredicate(16))
              .collect(Collectors.toList()));
      // Resets timezoneName to the default instance's value before the build.
      if (!modifiedDraftBuilder.message.isMutable()) {
        modifiedDraftBuilder.makeMutable();
      }
      ((IssueReport)
              modifiedDraftBuilder.message)
          .timezoneName = IssueReport.defaultInstance.timezoneName;
      IssueReport modifiedDraft =
          (IssueReport) modifiedDraftBuilder.build();
      // When isOldDraft is set, the already-cleaned draft is copied again and its status number is
      // set to DRAFT; otherwise its original status is kept.
      if (isOldDraft) {
        MessageBuilder modifiedDraftWithDraftStatusBuilder = (MessageBuilder) modifiedDraft.dynamicMethod(5, null);
        modifiedDraftWithDraftStatusBuilder.mergeFrom(modifiedDraft);
        IssueStatus status2 = IssueStatus.DRAFT;
        if (!modifiedDraftWithDraftStatusBuilder.message.isMutable()) {
          modifiedDraftWithDraftStatusBuilder.makeMutable();
        }
        ((IssueReport) modifiedDraftWithDraftStatusBuilder.message).status = status2.getNumber();
        modifiedDraft =
            (IssueReport)
                modifiedDraftWithDraftStatusBuilder.build();
      }
      // Persists the result through UserInputUtil, using the same database and dispatcher.
      UserInputUtil.updateUserInput(database, eventDispatcher, modifiedDraft);
    }
  }
}
