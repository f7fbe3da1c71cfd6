/*
 * Loads detected issues off the calling thread by handing a DedupAnalysisTask, built around this
 * loader, to a single worker thread and waiting for its list of DeviceStateMessage. The task is
 * given the loader itself, which exposes its collaborators as public fields. updateDatabase writes
 * a list of entries back one at a time, and isManualTrigger is the hook that
 * ManualDetectedIssuesLoader overrides.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@code AsyncTaskLoader} to scan for detected issues from store.
 */
public class DetectedIssuesLoader extends ahl {
  /**
   * Named groups: crash_id is the first non-space run after "CrashID:", signature_raw is one or
   * more non-empty lines, and after a blank line signature_string takes the remaining
   * newline-terminated lines.
   */
  public static final ify signaturePattern = ify.a("CrashID:\\s*(?P<crash_id>\\S+)\n"
      + "(?P<signature_raw>(.+\\n?)+)\n\n(?P<signature_string>(.*\\n)+)",
      "CrashID:\\s*(?P<crash_id>\\S+)\n"
          + "(?P<signature_raw>(.+\\n?)+)\n\n(?P<signature_string>(.*\\n)+)");

  public static final geb log =
      geb.k("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader");

  public final ProfileFeatures fileCache;
  public final IssueBodyCreator reportFormatter;
  public final DatabaseHelper issueStore;
  public final IssueServiceClient settingsStore;
  public final DetectedIssueUtil attachmentStore;
  public final MetricsLogger clock;

  /**
   * Static, so every loader instance shares this one thread and queued analyses run strictly one
   * after another.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();

  public DetectedIssuesLoader(
      @ActivityContext Context context,
      DatabaseHelper issueStore,
      DetectedIssueUtil attachmentStore,
      IssueServiceClient settingsStore,
      ProfileFeatures fileCache,
      IssueBodyCreator reportFormatter,
      MetricsLogger clock) {
    super(context);
    this.issueStore = issueStore;
    this.attachmentStore = attachmentStore;
    this.settingsStore = settingsStore;
    this.fileCache = fileCache;
    this.reportFormatter = reportFormatter;
    this.clock = clock;
  }

  @Override
  public final void h() {
    c();
  }

  @Override
  public final List<DeviceStateMessage> a() {
    List<DeviceStateMessage> logEntries = new ArrayList<>();

    // get() blocks the loader's background thread until the task ends; on either caught exception
    // the empty list created above is returned.
    try {
      logEntries = (List<DeviceStateMessage>) executor.submit(new DedupAnalysisTask(this)).get();
    } catch (ExecutionException | InterruptedException exception) {
      ErrorLogUtil.logWithCause(log.e(), "Fail to load detected issues.",
          "com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader",
          "loadInBackground", (char)116, "DetectedIssuesAsyncLoader.java", exception);
    }
    return logEntries;
  }

  public final void updateDatabase(List<DeviceStateMessage> entries) {
    for (DeviceStateMessage entry : entries) {
      // A failed insert is only logged; the loop carries on with the remaining entries.
      if (!issueStore.insertDetectedIssue(entry)) {
        gdz logApi = (gdz) ((gdz) log.e()).i("com/google/android/apps/betterbug/autodedup/DetectedIssuesAsyncLoader", "updateDatabase", 380, "DetectedIssuesAsyncLoader.java");
        FeedbackDetails details = entry.config == null ? FeedbackDetails.DEFAULT_INSTANCE : entry.config;
        logApi.t("Failed to update issue in database: %s", details.appName);
      }
    }
  }

  protected boolean isManualTrigger() {
    return false;
  }
}
