/*
 * Handles button clicks on the dialog that EnableCujMetadataCollectionTask builds. Every click
 * records that the prompt was answered and logs metrics, and the positive button opens the
 * settings screen the task supplies.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/** Guides the user to enable the cuj metadata collection service in system settings. */
public final class EnableCujMetadataDialogFragment extends BlockingStartupDialogFragment {

  /**
   * Set by EnableCujMetadataCollectionTask.show(); it stays null if the fragment is created
   * another way, and each log call checks for that.
   */
  public MetricsLogger metricsLogger;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppContext activity = getHostActivity();
    // Written before the button check, so any click, even one that is neither positive nor
    // negative, makes the task's isApplicable return false afterwards.
    PrefsUtil.getDefaultSharedPreferences(activity)
        .edit()
        .putBoolean("KEY_SHOW_CUJ_METADATA_COLLECTION_SERVICE_TASK", true)
        .apply();
    if (metricsLogger != null) {
      // Logged on click rather than on display, once per click.
      metricsLogger.logEvent(LogEventCode.CUJ_METADATA_COLLECTION_PERMISSION_DIALOG_SHOWN);
    }
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        EnableCujMetadataCollectionTask.LOGGER
            .d()
            .q("User dismisses permission of cuj metadata collection service.");
        if (metricsLogger != null) {
          metricsLogger.logEvent(LogEventCode.CUJ_METADATA_COLLECTION_PERMISSION_DIALOG_NEGATIVE);
        }
        break;
      case DialogInterface.BUTTON_POSITIVE:
        // Relies on startupTask having been set by the task before showing; for this task the
        // intent opens the accessibility settings.
        Intent intent = startupTask.getPositiveButtonIntent(activity);
        EnableCujMetadataCollectionTask.LOGGER
            .d()
            .q("Jump to System settings to enable cuj metadata collection service");
        startActivity(intent);
        if (metricsLogger != null) {
          metricsLogger.logEvent(LogEventCode.CUJ_METADATA_COLLECTION_PERMISSION_DIALOG_POSITIVE);
        }
        break;
      // Other button values get only the preference write and the shown event above.
      default: // fall out
    }
  }
}
