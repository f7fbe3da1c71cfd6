/*
 * Runs a background repair pass over the stored bug reports for HygieneJobService. doInBackground
 * loads every user input once and, one time only under a shared-preferences flag, fills in missing
 * attachment source URIs. It then checks several services and jobs in turn; for each one that is
 * not running, reports matching filters tied to it are updated and written back through the input
 * store and change notifier. onPostExecute reports the job finished without rescheduling. The
 * service is held weakly, and both methods stop early once it has been collected.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class HygieneTask extends AsyncTask {
  private final JobParameters params;
  private final MetricsLogger taskQueue;
  private final BugReportProgressManager uploadController;
  private final DatabaseHelper inputStore;
  private final BugReportFileUtil fileStore;
  private final ChangeNotifier changeNotifier;
  private final TestProgressManager serviceLauncher;
  /**
   * A WeakReference, so a pending task does not keep the job service alive; a null from get() ends
   * either method early.
   */
  private final WeakReference serviceRef;

  public HygieneTask(final JobParameters params, final MetricsLogger taskQueue, final DatabaseHelper inputStore, final ChangeNotifier changeNotifier, final BugReportFileUtil fileStore, final BugReportProgressManager uploadController, final TestProgressManager serviceLauncher, final HygieneJobService service) {
    this.params = params;
    this.taskQueue = taskQueue;
    this.uploadController = uploadController;
    this.inputStore = inputStore;
    this.fileStore = fileStore;
    this.changeNotifier = changeNotifier;
    this.serviceLauncher = serviceLauncher;
    this.serviceRef = new WeakReference(service);
  }

  @Override
  protected final Object doInBackground(final Object[] params) {
    final Object[] param = params;
    final HygieneJobService service = (HygieneJobService) serviceRef.get();
    if (service == null) {
      // With the service gone nothing is repaired, and onPostExecute also skips jobFinished.
      return null;
    }
    final DatabaseHelper inputStore = this.inputStore;
    // A snapshot of every stored user input; each later pass filters this in-memory list instead
    // of querying the store again.
    ArrayList bugreports = new ArrayList(ProtoListParser.parseUserInputs(inputStore.queryAllUserInput()));
    final BugReportFileUtil fileStore = this.fileStore;
    final ChangeNotifier changeNotifier = this.changeNotifier;
    final Context appCtx = service.getApplicationContext();
    final SharedPreferences prefs = PrefsUtil.getPreferences(appCtx);
    final boolean once = prefs.getBoolean("KEY_ONE_TIME_INTERNAL_SOURCED_URI_SANITATION", false);
    if (!once) {
      // The flag is written before the sanitation work starts, so an exception partway through
      // does not cause a retry on a later run.
      prefs.edit().putBoolean("KEY_ONE_TIME_INTERNAL_SOURCED_URI_SANITATION", true).apply();
      // collectFileUris fills uriMap from the cache dir, from the local files dir when that
      // feature flag is on, and from the ScreenRecordings folder of each mounted external media
      // dir. Its values are the sources looked up below.
      final Map uriMap = new HashMap();
      HygieneJobService.collectFileUris(appCtx, appCtx.getCacheDir(), uriMap);
      if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
        HygieneJobService.collectFileUris(appCtx, BugReportFileUtil.getLocalFilesDir(appCtx), uriMap);
      }
      for (final File dir : appCtx.getExternalMediaDirs()) {
        // getExternalMediaDirs can return null entries for unavailable storage, so those entries
        // and unmounted volumes are skipped.
        if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
          final File screenRecordingsDir = new File(dir, "ScreenRecordings");
          HygieneJobService.collectFileUris(appCtx, screenRecordingsDir, uriMap);
        }
      }
      final ArrayList fixedReports = new ArrayList(bugreports.size());
      for (final Object reportObj : bugreports) {
        final IssueReport report = (IssueReport) reportObj;
        final ProtoBuilder builder = (ProtoBuilder) report.dynamicMethod(5, null);
        builder.mergeFrom(report);
        int j = 0;
        final int attachmentCount = report.ccList.size();
        while (j < attachmentCount) {
          final Attachment attachment = report.ccList.get(j);
          final Uri uri = Uri.parse(attachment.uri);
          // Only attachments whose uri has the app's authority and whose sourceUri is still empty
          // are filled in; a uri that is absent from uriMap stays unchanged.
          if (fileStore.isAppAuthority(uri) && attachment.sourceUri.isEmpty()) {
            final String source = (String) uriMap.get(uri);
            if (source != null) {
              final ProtoBuilder attachmentBuilder = (ProtoBuilder) attachment.dynamicMethod(5, null);
              attachmentBuilder.mergeFrom(attachment);
              if (!attachmentBuilder.instance.isMutable()) {
                attachmentBuilder.copyOnWrite();
              }
              ((Attachment) attachmentBuilder.instance).sourceUri = source;
              builder.setAttachment(j, (Attachment) attachmentBuilder.build());
              // The report is saved after each fixed attachment. Each save also includes the fixes
              // already applied to earlier attachments through the same builder.
              UserInputUtil.updateUserInput(inputStore, changeNotifier, (IssueReport) builder.build());
            }
          }
          ++j;
        }
        fixedReports.add((IssueReport) builder.build());
      }
      // Later passes use the repaired reports, so they see the filled-in source URIs.
      bugreports = fixedReports;
    }
    final Context context = service.getApplicationContext();
    final BugReportProgressManager uploadController = this.uploadController;
    final TestProgressManager serviceLauncher = this.serviceLauncher;
    final MetricsLogger taskQueue = this.taskQueue;
    // Upload statuses change only when three things hold: the upload service is not running, no
    // upload job is scheduled, and no pending job matches SwitchPredicate(1).
    if (!ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.upload.UploadService") && !ServiceApi2.isUploadJobScheduled(context) && !context.getSystemService(JobScheduler.class).getAllPendingJobs().stream().anyMatch(new SwitchPredicate(1))) {
      // With useScottyUpload, reports matching IssuePredicate(19) get status 15 and those matching
      // IssuePredicate(13) get 14. Otherwise, those matching IssuePredicate(14) get 13.
      if (MiscUtils.useScottyUpload()) {
        final ArrayList readyBugreports = (ArrayList) bugreports.stream().filter(new IssuePredicate(19)).map(new SwitchFunction(0)).collect(Collectors.toCollection(new FactorySupplier(6)));
        final ArrayList pendingBugreports = (ArrayList) bugreports.stream().filter(new IssuePredicate(13)).map(new SwitchFunction(0)).collect(Collectors.toCollection(new FactorySupplier(6)));
        if (!readyBugreports.isEmpty()) {
          HygieneJobService.markBugsAsSpecificStatus(inputStore, changeNotifier, readyBugreports, 15);
        }
        if (!pendingBugreports.isEmpty()) {
          HygieneJobService.markBugsAsSpecificStatus(inputStore, changeNotifier, pendingBugreports, 14);
        }
      }
      else {
        final ArrayList pendingUploadList = (ArrayList) bugreports.stream().filter(new IssuePredicate(14)).map(new SwitchFunction(0)).collect(Collectors.toCollection(new FactorySupplier(6)));
        if (!pendingUploadList.isEmpty()) {
          HygieneJobService.markBugsAsSpecificStatus(inputStore, changeNotifier, pendingUploadList, 13);
        }
      }
    }
    // While no bug report capture runs, the upload controller's in-process marker is cleared.
    // Pending references are then dropped for two filtered groups, with true passed for the first
    // and false for the second.
    if (!Bugreports.isBugreportRunning(context)) {
      uploadController.clearUserInputInProcess();
      HygieneJobService.clearPendingBugreportRef((ArrayList) bugreports.stream().filter(new IssuePredicate(15)).collect(Collectors.toCollection(new FactorySupplier(6))), true, inputStore, changeNotifier, taskQueue);
      HygieneJobService.clearPendingBugreportRef((ArrayList) bugreports.stream().filter(new IssuePredicate(20)).collect(Collectors.toCollection(new FactorySupplier(6))), false, inputStore, changeNotifier, taskQueue);
    }
    if (!ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.filebug.TestStarterService")) {
      serviceLauncher.clearUserInputInProcess();
      // Each report matching SwitchablePredicate(1) gets the default instance's summary text and
      // DRAFT status, with one store update per report.
      final List inputDrafts = (ArrayList) bugreports.stream().filter(new SwitchablePredicate(1)).collect(Collectors.toCollection(new FactorySupplier(6)));
      for (int i = 0, count = inputDrafts.size(); i < count; ++i) {
        final IssueReport report2 = (IssueReport) inputDrafts.get(i);
        final ProtoBuilder builder2 = (ProtoBuilder) report2.dynamicMethod(5, null);
        builder2.mergeFrom(report2);
        if (!builder2.instance.isMutable()) {
          builder2.copyOnWrite();
        }
        ((IssueReport) builder2.instance).summaryText = IssueReport.defaultInstance.summaryText;
        final IssueStatus draftStatus = IssueStatus.DRAFT;
        if (!builder2.instance.isMutable()) {
          builder2.copyOnWrite();
        }
        ((IssueReport) builder2.instance).status = draftStatus.getNumber();
        UserInputUtil.updateUserInput(inputStore, changeNotifier, (IssueReport) builder2.build());
      }
    }
    // Reports still marked RECORDING, and below CAPTURING, go to markFilteredBugs only when the
    // matching service is not running.
    if (!BetterBugHelper.isScreenRecordingServiceRunning(context)) {
      HygieneJobService.markFilteredBugs(bugreports, IssueStatus.RECORDING, inputStore, changeNotifier);
    }
    if (!ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.screencapture.ScreenCapturingService")) {
      HygieneJobService.markFilteredBugs(bugreports, IssueStatus.CAPTURING, inputStore, changeNotifier);
    }
    final String semanticAnalysisService = "com.google.android.apps.betterbug.upload.SemanticAnalysisService";
    if (!ServiceApi.isServiceRunning(context, semanticAnalysisService)) {
      for (int i = 0, count = bugreports.size(); i < count; ++i) {
        final IssueReport bugreport = (IssueReport) bugreports.get(i);
        // fixedVersionId holds an encoded state. A decoded 3 moves the report to DRAFT and
        // re-encodes the field as state 4.
        final int q = ErrorLogUtil.decodeState(bugreport.fixedVersionId);
        if (q != 0 && q == 3) {
          (HygieneJobService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/hygiene/HygieneJobService", "userInputsStatusFallback", 895, "HygieneJobService.java").log("SemanticAnalysisService is not running, fallback to DRAFT state for user input %s", bugreport.titleText);
          final ProtoBuilder builder3 = (ProtoBuilder) bugreport.dynamicMethod(5, null);
          builder3.mergeFrom(bugreport);
          final IssueStatus draftStatus2 = IssueStatus.DRAFT;
          if (!builder3.instance.isMutable()) {
            builder3.copyOnWrite();
          }
          ((IssueReport) builder3.instance).status = draftStatus2.getNumber();
          if (!builder3.instance.isMutable()) {
            builder3.copyOnWrite();
          }
          ((IssueReport) builder3.instance).fixedVersionId = ErrorLogUtil.encodeState(4);
          UserInputUtil.updateUserInput(inputStore, changeNotifier, (IssueReport) builder3.build());
        }
      }
    }
    if (!ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.filebug.IntentProcessingIntentService")) {
      // Reports that pass both IssuePredicate(11) and IssuePredicate(12) are mapped and handed to
      // a FilebugConsumer bound to the store, the notifier and 8.
      bugreports.stream().filter(new IssuePredicate(11)).filter(new IssuePredicate(12)).map(new SwitchFunction(1)).forEach(new FilebugConsumer(inputStore, changeNotifier, 8));
    }
    return null;
  }

  @Override
  protected final void onPostExecute(final Object o) {
    final Void v = (Void) o;
    final HygieneJobService service = (HygieneJobService) serviceRef.get();
    if (service == null) {
      return;
    }
    // Tells JobScheduler that the work is done and should not be retried.
    service.jobFinished(params, /* needsReschedule= */ false);
  }
}
