/*
 * Offers a startup dialog that sends the user to the system accessibility settings. It applies
 * only while a feature flag is on and a "shown" preference is still unset. show() attaches an
 * EnableCujMetadataDialogFragment wired back to this task and its MetricsLogger. That fragment
 * writes the preference on any button click, so the task stops applying after the user's first
 * response.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * If the cuj metadata collection service is not yet enabled, prompts a guide dialog helping the
 * user to turn it on in system settings.
 */
public final class EnableCujMetadataCollectionTask implements BlockingStartupTask {

  /**
   * Public so the dialog fragment can log through the same logger.
   */
  public static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/startup/EnableCujMetadataCollectionServiceTask");
  private final AppContext activity;
  private final MetricsLogger metricsLogger;
  /**
   * The last dialog created by show(), kept so a repeat call can tell whether it is still
   * attached; null until the first show().
   */
  private BlockingStartupDialogFragment dialog;

  @Override
  public boolean isApplicable() {
    if (!FeatureFlags.isA11yServiceInScreenRecordingEnabled()) {
      LOGGER
          .d()
          .q(
              "EnableCujMetadataCollection task is not launched, since"
                  + " enableA11yServiceInScreenRecording flag is false");
      return false;
    }
    // A missing key reads as false, so the task applies until the dialog fragment writes true.
    return !PrefsUtil.getDefaultSharedPreferences(activity).getBoolean("KEY_SHOW_CUJ_METADATA_COLLECTION_SERVICE_TASK", false);
  }

  @Override
  public boolean isLaunchFromWorkProfile() {
    return false;
  }

  @Override
  public int getTitleRes() {
    return R.string.enable_cuj_metadata_collection_title;
  }

  @Override
  public String getMessage(Context context) {
    String serviceName = context.getString(R.string.a11y_app_name);
    // The app name string fills the placeholder in the body text.
    return context.getString(R.string.enable_cuj_metadata_collection_body, serviceName);
  }

  @Override
  public Intent getPositiveButtonIntent(Activity activity) {
    return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
  }

  @Override
  public int getPositiveButtonRes(Context context) {
    return R.string.enable_a11y_positive_button;
  }

  @Override
  public int getNegativeButtonRes() {
    return R.string.enable_a11y_negative_button;
  }

  @Override
  public void onDismissed() {}

  public EnableCujMetadataCollectionTask(AppContext activity, MetricsLogger metricsLogger) {
    this.activity = activity;
    this.metricsLogger = metricsLogger;
  }

  @Override
  public void show() {
    // Nothing is shown for an activity that is closing.
    if (activity.isFinishing()) {
      return;
    }
    // Don't show a second dialog while one is already shown.
    if (dialog != null && dialog.isAdded()) {
      return;
    }
    EnableCujMetadataDialogFragment newDialog = new EnableCujMetadataDialogFragment();
    dialog = newDialog;
    // The fragment reads these public fields instead of constructor arguments, so they must be set
    // before it is shown. startupTask supplies the settings intent for the positive button.
    newDialog.startupTask = this;
    newDialog.metricsLogger = metricsLogger;
    newDialog.p(activity.bS(), null);
  }
}
