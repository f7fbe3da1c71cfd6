/*
 * Same loader as DetectedIssuesLoader with the same collaborators in the same order; the only
 * change is that isManualTrigger reports true.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

/**
 * {@code AsyncTaskLoader} for manual triggered loader to scan for detected issues from store.
 */
public final class ManualDetectedIssuesLoader extends DetectedIssuesLoader {
  public ManualDetectedIssuesLoader(
      @ActivityContext Context context,
      DatabaseHelper issueStore,
      DetectedIssueUtil attachmentStore,
      IssueServiceClient settingsStore,
      ProfileFeatures fileCache,
      IssueBodyCreator reportFormatter,
      MetricsLogger clock) {
    super(context, issueStore, attachmentStore, settingsStore, fileCache,
        reportFormatter, clock);
  }

  /**
   * Resolved dynamically, so callers holding this object as a DetectedIssuesLoader still see true.
   */
  @Override
  protected final boolean isManualTrigger() {
    return true;
  }
}
