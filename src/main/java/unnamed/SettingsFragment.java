/*
 * Runs the app's settings screen: it loads the preference hierarchy from XML, sets each
 * preference's visibility and summary from stored values and device or feature checks, and reacts
 * when any stored preference changes. onCreatePreferences pulls collaborators from the application
 * component and must run before onStart, which reads profileFeatures to decide which remote
 * services to bind. Those bindings are released in onStop, where the stored scroll target and any
 * pending highlight callbacks are also cleared. While the fragment is registered as a
 * SharedPreferences listener, a change to a known key can call the remote services, schedule or
 * cancel jobs, log metrics events and show dialogs. Any change to a key that has a matching
 * preference ends with a backup request.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.text.MessageFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StatFs;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.android.andsystools.IAstService;
import com.google.android.apps.betterbug.privilegeddebug.VduHelperService;
import com.google.android.apps.betterbug.profileuploader.ProfileReceiver;
import com.google.android.apps.betterbug.setting.SettingActivity;
import com.google.android.apps.common.inject.HasComponent;
import com.google.android.apps.internal.betterbug.ramdumpuploader.DumpHelper;
import com.google.android.apps.internal.betterbug.ramdumpuploader.common.IRamdumpService;

import java.util.Iterator;
import java.util.List;

/** Settings fragment to show toggles for enabling RAMdump and Persistent Log. */
public final class SettingsFragment extends PreferenceFragmentBase
    implements SharedPreferences.OnSharedPreferenceChangeListener, DialogInterface.OnClickListener {

  /**
   * One logger shared by the static helpers and every instance method.
   */
  public static final FluentLogger logger = FluentLogger.forEnclosingClass();

  /**
   * Remote interfaces that stay null until a service connection fills them in; every call on them
   * catches NullPointerException as well as RemoteException, so a tap made before binding
   * completes is logged instead of crashing.
   */
  public IAstService astService;
  public IRamdumpService ramdumpService;
  ProfileFeatures profileFeatures;
  BugreportManagerWrapper bugreportManagerWrapper;
  ProfcollectUtil profcollectUtil;
  public HeartBeatStore heartBeatStore;
  public MetricsLogger metricsLogger;
  public SignInManager signInManager;
  private SharedPreferences prefs;

  /**
   * Assigned in onStart only when the ramdump service is bound; onStop passes it to unbindService.
   */
  public ServiceConnection ramdumpConnection = null;
  ServiceConnection andSysToolsConnection;

  /**
   * Each flag guards the matching unbindService call in onStop; andSysToolsBound becomes true in
   * onStart only after bindService returns true.
   */
  boolean ramdumpBound;
  boolean andSysToolsBound;

  /**
   * Key of the preference to scroll to, taken from the launch intent in onCreate; the empty string
   * means no scroll.
   */
  public String scrollTarget = "";
  /**
   * Posts the delayed highlight in onStart; onStop cancels anything still pending and drops the
   * handler.
   */
  private Handler highlightHandler = null;
  /**
   * Public so other components can set it; onStop clears every message on it and resets it to
   * null.
   */
  public Handler highlightRemovalHandler = null;

  /** Returns the theme's accent color at half opacity. */
  public static final int getTranslucentAccentColor(Context context) {
    // The accent color's RGB is kept and alpha is set to 127 out of 255, so an opaque 0xFF3366CC
    // becomes 0x7F3366CC.
    int accentColor = resolveThemeAttribute(context, android.R.attr.colorAccent);
    return Color.argb(127, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
  }

  /** Returns the theme's window background. */
  public static final int getWindowBackgroundColor(Context context) {
    return resolveThemeAttribute(context, android.R.attr.windowBackground);
  }

  /** Returns the LinearLayout two levels above the given view, or null if there is none. */
  public static final LinearLayout getPreferenceContainer(TextView view) {
    // Walks up two parents from the TextView; if the grandparent is not a LinearLayout the result
    // is null, so callers must check before using it.
    ViewParent parent = view.getParent().getParent();
    if (parent instanceof LinearLayout) {
      logger.atInfo().log("Found the preference container: %s", view.getText());
      return (LinearLayout) parent;
    }
    logger.atWarning().log("Cannot find the preference container: %s", view.getText());
    return null;
  }

  private final void showConfirmationDialog() {
      // Passing this as the button listener sends the OK press to onClick, which only logs it.
      AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
      alertDialogBuilder.setTitle(requireContext().getString(R.string.dialog_title_ramdump_enabled));
      alertDialogBuilder.setMessage(requireContext().getString(R.string.message_ramdump_enabled));
      alertDialogBuilder.setPositiveButton(
          requireContext().getString(R.string.dialog_button_title_ok), this);
      alertDialogBuilder.showDialog();
  }

  /**
   * Finds the CUJ metadata collection preference, hides it, and sets its summary to say whether
   * that accessibility service is enabled; returns early if the XML has no such key.
   */
  private final void updatePreferencesForCujMetadataCollectionPermission() {
    Preference cujMetadataCollectionPreference =
        findPreference("KEY_CUJ_METADATA_COLLECTION_SERVICE");
    if (cujMetadataCollectionPreference == null) {
      logger.atInfo().log("cujMetadataCollectionPreference is null.");
      return;
    }

    BugReportChecker.logDumpIfEnabled(requireContext());

    cujMetadataCollectionPreference.setVisible(false);

    boolean cujMetadataCollectionEnabled = false;

    // The string "accessibility" is the value of Context.ACCESSIBILITY_SERVICE; FEEDBACK_ALL_MASK
    // asks for enabled services of every feedback type.
    List<AccessibilityServiceInfo> serviceInfos =
        ((AccessibilityManager)
                requireContext().getSystemService("accessibility"))
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
    Iterator<AccessibilityServiceInfo> iterator = serviceInfos.iterator();
    while (iterator.hasNext()) {
      AccessibilityServiceInfo info = iterator.next();
      // Matches by substring of the service id, and the first hit ends the loop; with an empty
      // list the flag stays false and the disabled summary is used.
      if (info.getId().contains("betterbug.accessibility.CujMetadataCollectionService")) {
        cujMetadataCollectionEnabled = true;
        break;
      }
    }

    int summaryResourceId = R.string.cuj_metadata_collection_permission_summary_disabled;

    if (cujMetadataCollectionEnabled) {
      summaryResourceId = R.string.cuj_metadata_collection_permission_summary_enabled;
    }

    cujMetadataCollectionPreference.setSummary(
        cujMetadataCollectionPreference.getContext().getString(summaryResourceId));
  }

  private static final int resolveThemeAttribute(Context context, int attribute) {
    TypedValue value = new TypedValue();
    // Passing true makes resolveAttribute follow references to their final value; the boolean it
    // returns is not checked, and the raw data field is handed back as is.
    context.getTheme().resolveAttribute(attribute, value, true);
    return value.data;
  }

  /** Called when SettingsFragment is destroyed. */
  @Override
  public final void onDestroyView() {
    // Pairs with the registration at the end of onCreatePreferences, so no change callbacks reach
    // this fragment after its view is gone.
    prefs.unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroyView();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Recomputes the accessibility summary each time the screen comes back, so a change made while
    // the fragment was paused is shown.
    updatePreferencesForCujMetadataCollectionPermission();
  }

  /** Called when the view is created. */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // listView belongs to the base fragment and can be null; turning off clipToPadding lets list
    // rows draw into the padding, which the insets listener manages.
    RecyclerView listView = this.listView;
    if (listView != null) {
      listView.setClipToPadding(false);
      MiscUtils.setWindowInsetsListener(listView);
    }
  }

  /** Returns true if persistent log is enabled */
  public final boolean getPersistLogStatus() {
    // A RemoteException, or a null astService before binding, both give false, so false means
    // either disabled or unknown.
    final boolean isEnabled;
    try {
      isEnabled = astService.isPersistLogEnabled();
    } catch (RemoteException | NullPointerException e) {
      logger.atSevere().withCause(e).log("isPersistLogEnabled exception");
      return false;
    }
    return isEnabled;
  }

  /**
   * Sets the current preferences from an XML resource.
   *
   * @param rootKey The root of the preference hierarchy.
   */
  @Override
  public final void onCreatePreferences(String rootKey) {
    // Throws ClassCastException if the application does not implement HasComponent or its
    // component is not an AppComponent.
    AppComponent appComponent =
        (AppComponent) ((HasComponent) getHostActivity().getApplication()).getComponent();
    profileFeatures = appComponent.getProfileFeatures();
    metricsLogger = appComponent.getMetricsLogger();
    bugreportManagerWrapper = appComponent.getBugreportManagerWrapper();
    profcollectUtil = appComponent.getProfcollectUtil();
    signInManager = appComponent.getSignInManager();
    setPreferencesFromResource(R.xml.preferences, rootKey);
    // prefs must be assigned here before updateSmartStoragePreferences and the listener
    // registration below use it.
    prefs = PrefsUtil.getPrefs(this.requireContext());

    // The stored int is the list index written by the KEY_SERVER_ENDPOINT_STRING handler: 0
    // production, 1 staging, 2 sandbox, and 0 when the key is absent. Any other stored value
    // throws, so preference creation fails.
    int endpointIndex = prefs.getInt("KEY_SERVER_ENDPOINT", 0);
    String endpointString = "";

    switch (endpointIndex) {
      case 0:
        endpointString = getString(R.string.endpoint_production);
        break;
      case 1:
        endpointString = getString(R.string.endpoint_staging);
        break;
      case 2:
        endpointString = getString(R.string.endpoint_sandbox);
        break;
      default:
        throw new IllegalArgumentException("Illegal server endpoint.");
    }

    findPreference("KEY_OPEN_SOURCE_LICENSES").setOnPreferenceClickListener(
        new MenuActionListener(this, 0));

    // Seeds the key only when it has never been stored, using the experimental flag, and checks
    // the switch to match.
    if (!prefs.contains("KEY_ALLOW_ADDITIONAL_FILE_TYPES")) {
      prefs.edit().putBoolean("KEY_ALLOW_ADDITIONAL_FILE_TYPES",
          ExperimentalFeatureFlagsHolder.isAllowPrivilegedDebuggingEnabled()).apply();
      ((SwitchPreferenceCompat) findPreference("KEY_ALLOW_ADDITIONAL_FILE_TYPES"))
          .setChecked(ExperimentalFeatureFlagsHolder.isAllowPrivilegedDebuggingEnabled());
    }
    findPreference("KEY_ALLOW_ADDITIONAL_FILE_TYPES").setVisible(false);
    prefs.edit().putBoolean("KEY_ALLOW_ADDITIONAL_FILE_TYPES", false).apply();

    // The endpoint summary is shown only on development builds; elsewhere the preference stays
    // hidden.
    if (profileFeatures.isDevelopmentBuild()) {
      findPreference("KEY_SERVER_ENDPOINT_STRING").setVisible(true);
      findPreference("KEY_SERVER_ENDPOINT_STRING").setSummary(endpointString);
    } else {
      findPreference("KEY_SERVER_ENDPOINT_STRING").setVisible(false);
    }

    // Profcollect status is logged, and then the profcollect preference is hidden on every build.
    profcollectUtil.logProfcollectStatus();
    logger.atInfo().log("Disable profcollect");
    findPreference("KEY_PROFCOLLECT").setVisible(false);

    // Defaults to 2, system default; 0 is light and 1 is dark, the same indices the
    // KEY_THEME_MODE_STRING handler stores. Any other value throws.
    int themeMode = prefs.getInt("KEY_THEME_MODE", 2);
    String themeModeString = "";
    switch (themeMode) {
      case 0:
        themeModeString = getString(R.string.theme_mode_light);
        break;
      case 1:
        themeModeString = getString(R.string.theme_mode_dark);
        break;
      case 2:
        themeModeString = getString(R.string.theme_mode_system_default);
        break;
      default:
        throw new IllegalArgumentException("Illegal theme endpoint.");
    }
    findPreference("KEY_THEME_MODE_STRING").setSummary(themeModeString);

    // Must run after prefs is assigned, because it reads the smart storage keys from it.
    updateSmartStoragePreferences();
    findPreference("KEY_NOTIFICATIONS").setVisible(true);
    findPreference("KEY_MANAGE_NOTIFICATIONS").setOnPreferenceClickListener(
        new MenuActionListener(this, 2));

    BugReportChecker.logDumpIfPermitted(this.requireContext());
    BugReportChecker.logDumpIfEnabled(this.requireContext());
    // The detected issues list appears only when the auto-dedup feature flag is on.
    findPreference("KEY_DETECTED_ISSUES_LIST").setVisible(FeatureFlags.isAutoDedupFeatureEnabled());
    findPreference("KEY_COLLECT_BUG_REPORT_AUTOMATICALLY").setVisible(false);

    // && short-circuits, so canRequestShellBugreport is not asked below API 30.
    findPreference("KEY_BUGREPORT_SHORTCUT").setVisible(
        ProfileFeatures.isApi30OrHigher() && bugreportManagerWrapper.canRequestShellBugreport());
    findPreference("KEY_ENABLE_AUTO_DETECTING_ISSUE").setSummary(
        getString(R.string.enable_auto_detecting_issue_summary,
            getString(R.string.current_learn_more_page_in_my_activity)));
    // Visibility needs both the feature flag and the control setting, while enablement follows the
    // auto-detect switch (default true). The KEY_ENABLE_AUTO_DETECTING_ISSUE handler keeps the two
    // in step.
    findPreference("KEY_ALLOW_DEDUPLICATION_ANALYSIS").setVisible(FeatureFlags.isAutoDedupFeatureEnabled() &&
        AutoDetectingControlAccess.getEnableDeduplicationAnalysis());
    findPreference("KEY_ALLOW_DEDUPLICATION_ANALYSIS").setEnabled(
        PrefsUtil.getPrefs(this.requireContext())
            .getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true));
    findPreference("KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS").setVisible(AutoDetectingControlAccess.getEnableDeduplicationAiSemanticAnalysis());
    findPreference("KEY_ALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY").setVisible(false);

    findPreference("KEY_UPLOAD_ONLY_WHILE_CHARGING").setVisible(true);

    // Both sections are hidden, but their keys are still handled in onSharedPreferenceChanged.
    findPreference("RAMDUMP_LISTS").setVisible(false);
    findPreference("ANDSYSTOOLS_PERSISTENT_LOG").setVisible(false);
    // Registered after the setup above; onDestroyView removes it.
    prefs.registerOnSharedPreferenceChangeListener(this);

    // Desktop devices only: both privileged debugging preferences get the same summary, chosen by
    // the SoC check, and the switch gets a change listener.
    if (profileFeatures.matchesGroup(ProfileFeatures.desktopFeature)) {
      boolean enableDesktopDeviceProtectedMode = VduHelperService.isSocBeforeP25();
      heartBeatStore = new HeartBeatStore(this, null);

      SwitchPreferenceCompat privilegedDebuggingPreference =
        (SwitchPreferenceCompat) findPreference("KEY_ENABLE_PRIVILEGED_DEBUGGING");
      Preference privilegedDebuggingInProgressPreference =
        findPreference("KEY_PRIVILEGED_DEBUGGING_IN_PROGRESS");

      if (enableDesktopDeviceProtectedMode) {
        privilegedDebuggingPreference.setSummary(
          getString(R.string.enable_privileged_debugging_ddpm_summary));
        privilegedDebuggingInProgressPreference.setSummary(
          getString(R.string.enable_privileged_debugging_ddpm_summary));
      } else {
        privilegedDebuggingPreference.setSummary(
          getString(R.string.enable_privileged_debugging_summary));
        privilegedDebuggingInProgressPreference.setSummary(
          getString(R.string.enable_privileged_debugging_summary));
      }

      privilegedDebuggingPreference.setOnPreferenceChangeListener(new SubscriptionHolder(this, null));
    }

    Flag.initialize(requireContext().getApplicationContext());
  }

  /**
   * The fixed argument 100 is passed straight to the service; failures and a missing service are
   * only logged.
   */
  public final void disablePersistLog() {
    try {
      astService.disablePersistLog();
    } catch (RemoteException | NullPointerException e) {
      logger.atSevere().withCause(e).log("disablePersistLog exception");
    }
  }

  public final void enablePersistLog() {
    try {
      astService.enablePersistLog(100);
    } catch (RemoteException | NullPointerException e) {
      logger.atSevere().withCause(e).log("enablePersistLog exception");
    }
  }

  /**
   * Initializes the default smart storage state first, so the value read next reflects it; the key
   * defaults to false if still absent.
   */
  public final void updateSmartStoragePreferences() {
    HygieneJobScheduler.initializeSmartStorageDefaultState(this.requireContext());

    final SwitchPreferenceCompat smartStoragePreference =
        (SwitchPreferenceCompat) findPreference("KEY_ENABLE_SMART_STORAGE");
    final boolean smartStorageEnabled =
        prefs.getBoolean("KEY_ENABLE_SMART_STORAGE", false);
    smartStoragePreference.setChecked(smartStorageEnabled);
    // When smart storage is forced on, both the switch and its list are hidden.
    smartStoragePreference.setVisible(!FeatureFlags.isSmartStorageForced());
    findPreference("KEY_SMART_STORAGE_LISTS").setVisible(!FeatureFlags.isSmartStorageForced());

    // The delete-mode picker is usable only while smart storage is on; the
    // KEY_ENABLE_SMART_STORAGE handler updates it the same way.
    findPreference("KEY_SMART_STORAGE_DELETE_FILES_MODE_STRING").setEnabled(smartStorageEnabled);
    // The stored index 0 means keep the last 3 sets and 1 means delete immediately; it defaults to
    // 0, and any other value throws.
    int smartStorageDeleteFilesMode =
        prefs.getInt("KEY_SMART_STORAGE_DELETE_FILES_MODE", 0);
    String prefValue;
    switch (smartStorageDeleteFilesMode) {
      case 0:
        prefValue = getString(R.string.smart_storage_delete_files_mode_always_keep_last_3_sets);
        break;
      case 1:
        prefValue = getString(R.string.smart_storage_delete_files_mode_delete_immediately);
        break;
      default:
        throw new IllegalArgumentException("Illegal delete mode.");
    }
    findPreference("KEY_SMART_STORAGE_DELETE_FILES_MODE_STRING").setSummary(prefValue);
  }

  public final void setPrivilegedDebuggingVisible(boolean visible) {
    findPreference("KEY_PRIVILEGED_DEBUGGING").setVisible(visible);
  }

  /**
   * Hides the privileged debugging switch and shows the in-progress preference when the
   * argument is true, and the other way round when it is false.
   */
  public final void updatePrivilegedDebuggingPreferences(boolean enableDesktopDeviceProtectedMode) {
    findPreference("KEY_ENABLE_PRIVILEGED_DEBUGGING")
        .setVisible(!enableDesktopDeviceProtectedMode);
    findPreference("KEY_PRIVILEGED_DEBUGGING_IN_PROGRESS")
        .setVisible(enableDesktopDeviceProtectedMode);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // Class equality rather than instanceof, so the host must be exactly SettingActivity and a
    // subclass fails the check.
    Preconditions2.checkState(SettingActivity.class.equals(context.getClass()));

    // Refresh the preferences once the fragment is attached.
    this.onResume();
  }

  /** Called when the fragment is created. */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The target is kept only for the scroll action, and a missing extra becomes "" through
    // nullToEmpty. For example, a plain launch intent leaves scrollTarget empty and onStart
    // neither scrolls nor highlights.
    Intent intent = getHostActivity().getIntent();
    scrollTarget =
        intent != null
                && "com.google.android.apps.betterbug.setting.ACTION_SCROLL_TO_PREFERENCE"
                    .equals(intent.getAction())
            ? Preconditions2.nullToEmpty(intent.getStringExtra("EXTRA_PREFERENCE_SCROLLED_TO"))
            : "";
  }

  /** Called when the fragment is started. */
  @Override
  public final void onStart() {
    super.onStart();

    // Builds an explicit-package bind intent for the ramdump service when the profile group
    // matches; a failed bind is only logged.
    if (profileFeatures.matchesGroup(ProfileFeatures.crossProfileOptional)) {
      Intent bindIntent = new Intent();
      bindIntent.setAction("com.android.ramdump.AIDL_SERVICE");
      bindIntent.setPackage("com.android.ramdump");

      ramdumpConnection = new RamdumpServiceConnection(this, 0);
      int sdkInt = Build.VERSION.SDK_INT;
      // On SDK 30 and below the service is first started as a foreground service, then bound.
      if (sdkInt <= 30) {
        logger.atInfo().log("startForegroundService before bindService.");
        getHostActivity().startForegroundService(bindIntent);
      }
      if (!getHostActivity()
          .bindService(bindIntent, ramdumpConnection, BugReportIntents3.getServiceBindFlags())) {
        logger.atSevere().log("Failed to connect to IRamdumpService.");
      }
    }

    // If binding throws SecurityException or returns false, andSysToolsBound stays false and
    // onStop skips the unbind.
    if (profileFeatures.matchesGroup(ProfileFeatures.atLeastApiR)) {
      andSysToolsConnection = new AndSysToolsServiceConnection(this);
      Intent andSysToolsBindIntent = new Intent();
      andSysToolsBindIntent.setAction("com.android.andsystools.AST_SERVICE");
      andSysToolsBindIntent.setPackage("com.android.andsystools");
      try {
        if (!getHostActivity()
            .bindService(
                andSysToolsBindIntent, andSysToolsConnection, BugReportIntents3.getServiceBindFlags())) {
          logger.atSevere().log("Failed to connect to AndSysTools service.");
        } else {
          andSysToolsBound = true;
        }
      } catch (SecurityException ex) {
        logger.atWarning().log("SecurityException when binding AndSysTools.");
      }
    }

    if (profileFeatures.matchesGroup(ProfileFeatures.desktopFeature)) {
      boolean enableDesktopDeviceProtectedMode = VduHelperService.isSocBeforeP25();
      updatePrivilegedDebuggingPreferences(true);
      setPrivilegedDebuggingVisible(true);

      // Both helper service paths always throw.
      if (enableDesktopDeviceProtectedMode) {
        Context context = this.requireContext();
        new Intent()
            .setPackage("com.google.android.apps.betterbug")
            .setClassName(context, "com.google.android.apps.betterbug.privilegeddebug.SjtagHelperService");
        int state = SjtagHelperConnectionListener.DEFAULT_STATE;
        throw null;
      }
      Context context = this.requireContext();
      new Intent()
          .setPackage("com.google.android.apps.betterbug")
          .setClassName(context, "com.google.android.apps.betterbug.privilegeddebug.VduHelperService");
      int state = VduHelperConnectionListener.DEFAULT_STATE;
      throw null;
    }
    // Hides privileged debugging on non-desktop devices.
    setPrivilegedDebuggingVisible(false);

    FeatureFlags.INSTANCE.get();

    // Both of these preferences are hidden unconditionally on start.
    findPreference("KEY_TESTING_ISSUES").setVisible(false);
    BugReportChecker.logDumpIfPermitted(this.requireContext());
    findPreference("KEY_DEBUGGING_DATA_ACCESS").setVisible(false);
    logger.atInfo().log("Don't update debugging data access preferences because they are unavailable.");

    // Called here as well as in onResume, so the summary is current both when the fragment first
    // starts and after every resume.
    updatePreferencesForCujMetadataCollectionPermission();

    // A blank target skips both the scroll and the highlight below.
    if (!Preconditions2.isBlank(this.scrollTarget)) {
      // Scroll to target preference
      logger.atInfo().log("Scroll to target: %s", this.scrollTarget);
      var scrollToTargetPreferenceRunnable =
          (Runnable) new TaskRunnable2(this, this.scrollTarget, 3, (char[]) null);
      // pendingScroll belongs to the base fragment; when the list is not built yet the scroll is
      // stored there to run later, otherwise it runs now.
      if (listView == null) {
        // Handle scrolling after the preference view is initialized.
        pendingScroll = scrollToTargetPreferenceRunnable;
      } else {
        scrollToTargetPreferenceRunnable.run();
      }
    }

    // No highlight is posted for the privileged debugging target. Other targets are highlighted
    // 1000 ms later on the main looper, and onStop cancels the highlight if the fragment stops
    // first.
    if (!this.scrollTarget.equals("KEY_PRIVILEGED_DEBUGGING")
        && !Preconditions2.isBlank(this.scrollTarget)) {
      logger
          .atInfo()
          .log("Prepare to highlight the target preferences: %s", this.scrollTarget);
      this.highlightHandler = new Handler(Looper.getMainLooper());
      this.highlightHandler.postDelayed(
          (Runnable) new HighlightPreferencesRunnable(this), 1000L);
    }
  }

  /** Called when the fragment is stopped. */
  @Override
  public final void onStop() {
    super.onStop();

    // Unbinds only what was recorded as bound; unbindService throws IllegalArgumentException for a
    // connection that is not registered, which is caught and logged for AndSysTools.
    if (this.ramdumpBound) {
      getHostActivity().unbindService(this.ramdumpConnection);
    }

    if (this.andSysToolsBound) {
      try {
        getHostActivity().unbindService(this.andSysToolsConnection);
      } catch (IllegalArgumentException ex) {
        logger.atWarning().log("IllegalArgumentException when unbinding AndSysTools.");
      }
    }

    if (this.profileFeatures.matchesGroup(ProfileFeatures.desktopFeature)) {
      boolean enableDesktopDeviceProtectedMode = VduHelperService.isSocBeforeP25();

      if (enableDesktopDeviceProtectedMode) {
        try {
          getHostActivity().unbindService(null);
        } catch (IllegalArgumentException e) {
          logger
              .atWarning()
              .withCause(e)
              .log("Ignore IllegalArgumentException on unbinding SjtagHelperService.");
        }
      } else {
        try {
          getHostActivity().unbindService(null);
        } catch (IllegalArgumentException e) {
          logger
              .atWarning()
              .withCause(e)
              .log("Ignore IllegalArgumentException on unbinding VduHelperService.");
        }
      }
    }

    // Clears the target so a later onStart, after the fragment is stopped and started again, does
    // not scroll or highlight a second time; onCreate is the only place that sets it.
    this.scrollTarget = "";

    if (this.highlightRemovalHandler != null) {
      logger.atInfo().log("Remove the highlight removal handler.");
      // Passing null removes every pending callback and message on the handler; resetting the
      // field makes a repeated onStop skip this block.
      this.highlightRemovalHandler.removeCallbacksAndMessages(null);
      this.highlightRemovalHandler = null;
    }
    // Remove the pending handler for highlighting preferences.
    if (this.highlightHandler != null) {
      logger.atInfo().log("Remove the highlight handler.");
      this.highlightHandler.removeCallbacksAndMessages(null);
      this.highlightHandler = null;
    }
  }

  /** Callback for the dialog buttons. */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other value, such as
    // the neutral button, is ignored.
    if (i == -1) {
      logger.atInfo().log("User trigger BUTTON_POSITIVE");
    } else if (i == -2) {
      logger.atInfo().log("User trigger BUTTON_NEGATIVE");
    }
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Keys without a matching preference return here, which also skips the backup request at the
    // end.
    Preference preference = this.findPreference(key);
    if (preference == null) {
      logger.atWarning().log("Preference key not found: %s", key);
      return;
    }

    switch (key) {
      // Unchecked means disable. The status stays false when the service call throws or the
      // service is null, so those cases show the disabled-failure dialog instead of the
      // confirmation.
      case "KEY_CHECKBOX_ENABLE_RAMDUMPS":
        SwitchPreferenceCompat ramdumpPreference = (SwitchPreferenceCompat) preference;
        if (!ramdumpPreference.isChecked()) {
          logger.atInfo().log("Disabling the full ramdump feature.");
          boolean status = false;
          try {
            status = ramdumpService.setDisableRamdump();
          } catch (RemoteException | NullPointerException e) {
            logger.atSevere().withCause(e).log("setDisableRamdump exception");
          }
          if (!status) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
            alertDialogBuilder.setTitle(requireContext().getString(R.string.dialog_title_ramdump_disabled));
            alertDialogBuilder.setMessage(requireContext().getString(R.string.message_ramdump_disabled));
            alertDialogBuilder.setPositiveButton(
                    requireContext().getString(R.string.dialog_button_title_ok), this);
            alertDialogBuilder.showDialog();
          } else {
            showConfirmationDialog();
          }
        } else {
          logger.atInfo().log("Enabling ramdump");
          // When showNotificationPrompt returns true the switch is turned back off;
          // setChecked(false) stores the new value, which calls this method again under the
          // disable branch.
          if (!DumpHelper.showNotificationPrompt(
              this.requireContext(), this.getPromptSource())) {
            boolean enoughSpaceForRamdump = false;
            StatFs externalStorageStats =
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            logger
                    .atInfo()
                    .log("getAvailableBytes = %d", externalStorageStats.getAvailableBytes());
            // 10737418240 equals 10 × 1024 × 1024 × 1024 bytes, which matches the 10 formatted
            // into the message. With, say, 8 × 1024³ bytes free, the no-space dialog is shown and
            // the service is not called.
            enoughSpaceForRamdump =
                externalStorageStats.getAvailableBytes() >= 10737418240L;
            if (!enoughSpaceForRamdump) {
              AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
              alertDialogBuilder.setTitle(requireContext().getString(R.string.dialog_title_ramdump_no_space));
              alertDialogBuilder.setMessage(
                      MessageFormat.format(requireContext().getString(R.string.message_ramdump_no_space),
                              10));
              alertDialogBuilder.setPositiveButton(
                      requireContext().getString(R.string.dialog_button_title_ok), this);
              alertDialogBuilder.showDialog();
            } else {
              try {
                ramdumpService.setEnableRamdump();
              } catch (RemoteException | NullPointerException e) {
                logger
                        .atSevere()
                        .log("setEnableRamdump exception%s", e);
              }
              showConfirmationDialog();
            }
          } else {
            ramdumpPreference.setChecked(false);
          }
        }
        break;
      // Follows the ramdump pattern (a notification prompt can revert the switch) but without a
      // free-space check.
      case "KEY_CHECKBOX_ENABLE_COREDUMPS":
        SwitchPreferenceCompat enableCoredumps =
            (SwitchPreferenceCompat) preference;
        if (enableCoredumps.isChecked()) {
          logger.atInfo().log("Enabling subsystem coredumps");
          if (!DumpHelper.showNotificationPrompt(
              this.requireContext(), this.getPromptSource())) {
            try {
              ramdumpService.setEnableSubSystemRamdump();
              logger.atInfo().log("Enable coredumps successfully");
            } catch (RemoteException | NullPointerException e) {
              logger.atSevere().withCause(e).log("enableCoredumps exception");
            }
          } else {
            enableCoredumps.setChecked(false);
          }
        } else {
          logger.atInfo().log("Disabling subsystem coredumps");
          try {
            ramdumpService.setDisableSubSystemRamdump();
            logger.atInfo().log("Disable coredumps successfully");
          } catch (RemoteException | NullPointerException e) {
            logger.atSevere().withCause(e).log("disableCoredumps exception");
          }
        }
        break;
      case "KEY_CHECKBOX_ENABLE_PERSISTENT_LOG":
        SwitchPreferenceCompat enablePersistentLogCheckbox =
            (SwitchPreferenceCompat) preference;
        // Enabling shows an information dialog after the service call; disabling shows no dialog.
        if (enablePersistentLogCheckbox.isChecked()) {
          logger.atInfo().log("Enabling persist log");
          enablePersistLog();
          AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
          alertDialogBuilder.setTitle(
                  requireContext().getString(R.string.dialog_title_persistent_log_enabled));
          alertDialogBuilder.setMessage(requireContext().getString(R.string.message_persistent_log_enabled));
          alertDialogBuilder.setPositiveButton(
                  requireContext().getString(R.string.dialog_button_title_ok), this);
          alertDialogBuilder.showDialog();
        } else {
          logger.atInfo().log("Disabling persist log");
          disablePersistLog();
        }
        break;
      // Turns crash on RCU stalls on or off through the ramdump service; errors are only logged.
      case "KEY_CHECKBOX_ENABLE_CRASH_RCU":
        SwitchPreferenceCompat rcuCrashCheckbox = (SwitchPreferenceCompat) preference;
        if (rcuCrashCheckbox.isChecked()) {
          logger.atInfo().log("Enabling crash on Rcu stalls");
          try {
            ramdumpService.setEnableCrashRcu();
          } catch (RemoteException | NullPointerException e) {
            logger.atSevere().withCause(e).log("setEnableCrashRCU exception");
          }
        } else {
          logger.atInfo().log("Disabling crash on Rcu stalls");
          try {
            ramdumpService.setDisableCrashRcu();
          } catch (RemoteException | NullPointerException e) {
            logger.atSevere().withCause(e).log("setDisableCrashRcu exception");
          }
        }
        break;
      // These two keys are only logged here; their values are stored by the preference framework.
      case "KEY_RESTORE_CLOCK_SECONDS_STATE_AFTER_SCREEN_RECORDING":
        SwitchPreferenceCompat restoreClockSecondsStateAfterScreenRecordingPreference =
            (SwitchPreferenceCompat) preference;
        if (restoreClockSecondsStateAfterScreenRecordingPreference.isChecked()) {
          logger.atInfo().log("Enabling restore clock_seconds after screen recording");
        } else {
          logger.atInfo().log("Disabling restore clock_seconds after screen recording");
        }
        break;
      case "KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT":
        SwitchPreferenceCompat takeScreenshot =
            (SwitchPreferenceCompat) preference;
        if (takeScreenshot.isChecked()) {
          logger.atInfo().log("Enabling taking screenshot from bugreport shortcut");
        } else {
          logger.atInfo().log("Disabling taking screenshot from bugreport shortcut");
        }
        break;
      case "KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK":
        logger.atInfo().log("Changing upload reports over unmetered Wi-Fi network setting");
        // Defaults to true. The dialog appears only when the stored value is false and the queued
        // input count is above 0, offering to upload now or later.
        boolean isUnmeteredWifiAndMobileAllowed =
            sharedPreferences.getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true);
        if (!isUnmeteredWifiAndMobileAllowed
            && sharedPreferences.getInt("KEY_QUEUED_USER_INPUT_COUNT", 0) > 0) {
          AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
          alertDialogBuilder.setMessage(R.string.upload_report);
          alertDialogBuilder.setPositiveButton(
                  R.string.button_ok, new DialogClickListener3(this, 12));
          alertDialogBuilder.setNegativeButton(
                  R.string.upload_later_button_text, new DialogClickListener(13));
          alertDialogBuilder.create().show();
        }
        break;
      case "KEY_UPLOAD_ONLY_WHILE_CHARGING":
        logger.atInfo().log("Changing uploads reports while charging setting.");
        // Both the periodic and the one-shot upload are scheduled again so the charging condition
        // takes effect.
        ServiceApi2.schedulePeriodicUpload(requireContext());
        ServiceApi2.scheduleOneShotUpload(requireContext());
        break;
      case "KEY_ALLOW_ADDITIONAL_FILE_TYPES":
        logger.atInfo().log("Changing allowing additional file types.");
        break;
      case "KEY_ENABLE_PRIVILEGED_DEBUGGING":
        logger.atInfo().log("Save the privileged debugging preference to %s.",
            ((SwitchPreferenceCompat) preference).isChecked());
        break;
      case "KEY_ALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY":
        boolean enabled = sharedPreferences.getBoolean(
            "KEY_ALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY", false);
        if (enabled) {
          metricsLogger.logEvent(LogEventCode.ALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY);
        } else {
          metricsLogger.logEvent(LogEventCode.DISALLOW_COLLECT_USER_REBOOT_BUG_REPORT_AUTOMATICALLY);
        }
        break;
      case "KEY_CHECKBOX_ENABLE_PROFCOLLECT":
        // Records that the user touched this switch, and then forwards the new value to the
        // personal profile only when cross-profile is available and INTERACT_ACROSS_USERS is held.
        Activity context = getHostActivity();
        PrefsUtil.getPrefs(context).edit()
            .putBoolean("KEY_USER_CHANGED_CHECKBOX_ENABLE_PROFCOLLECT", true)
            .apply();
        boolean enableProfcollect = ((SwitchPreferenceCompat) preference)
            .isChecked();
        logger.atInfo()
            .log("Enabling execution profiles: %b", enableProfcollect);

        // Forward the setting to the personal profile.
        if (profileFeatures.isCrossProfileAvailable()) {
          if (PermissionUtil.hasAllPermissions(context,
              "android.permission.INTERACT_ACROSS_USERS")) {
            logger.atInfo().log(
                "Send the enable profcollect upload intent to personal profile.");
            Intent ppProfcollectIntent = new Intent();
            ppProfcollectIntent.setAction(
                "com.google.android.apps.betterbug.intent.action.ENABLE_PROFCOLLECT_UPLOAD");
            ppProfcollectIntent.setComponent(new ComponentName(context, ProfileReceiver.class));
            ppProfcollectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ppProfcollectIntent.putExtra("EXTRA_ENABLE_PROFCOLLECT_UPLOAD",
                enableProfcollect);
            // The broadcast is explicit, targeting ProfileReceiver, and is sent as the user
            // returned by getTargetUserHandle.
            context.sendBroadcastAsUser(ppProfcollectIntent,
                BugReportIntents3.getTargetUserHandle(context));
          } else {
            logger.atWarning().log(
                "No permission to send the enable profcollect upload intent to personal profile.");
          }
        }
        break;
      case "KEY_ALLOW_DEDUPLICATION_ANALYSIS":
        boolean allowDeduplicationAnalysis =
            sharedPreferences.getBoolean("KEY_ALLOW_DEDUPLICATION_ANALYSIS", false);
        if (allowDeduplicationAnalysis) {
          metricsLogger.logEvent(LogEventCode.ALLOW_DEDUPLICATION_ANALYSIS);
        } else {
          metricsLogger.logEvent(LogEventCode.DISALLOW_DEDUPLICATION_ANALYSIS);
        }
        break;
      case "KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS":
        boolean allowDeduplicationAiSemanticAnalysis =
            sharedPreferences.getBoolean("KEY_ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS", false);
        if (allowDeduplicationAiSemanticAnalysis) {
          metricsLogger.logEvent(LogEventCode.ALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS);
        } else {
          metricsLogger.logEvent(LogEventCode.DISALLOW_DEDUPLICATION_AI_SEMANTIC_ANALYSIS);
        }
        break;
      case "KEY_ENABLE_AUTO_DETECTING_ISSUE":
        // Defaults to true, matching the enablement set in onCreatePreferences; the dedup analysis
        // preference is enabled or disabled to match.
        boolean enableDetecting =
            sharedPreferences.getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true);

        if (enableDetecting) {
          metricsLogger.logEvent(LogEventCode.ENABLE_SHOW_DETECTED_ISSUES);
        } else {
          metricsLogger.logEvent(LogEventCode.DISABLE_SHOW_DETECTED_ISSUES);
        }
        findPreference("KEY_ALLOW_DEDUPLICATION_ANALYSIS").setEnabled(enableDetecting);
        break;
      case "KEY_THEME_MODE_STRING":
        ListPreference listPreference = (ListPreference) preference;
        // The stored string is looked up among the list values; a match stores its index under
        // KEY_THEME_MODE, which onCreatePreferences reads. A value not in the list gives -1 and
        // stores nothing.
        String currentSelectedThemeMode = sharedPreferences.getString(
          key, this.getString(R.string.theme_mode_system_default));
        int themeMode = listPreference.findIndexOfValue(currentSelectedThemeMode);
        if (themeMode >= 0) {
          preference.setSummary(listPreference.getEntries()[themeMode]);
          sharedPreferences.edit().putInt("KEY_THEME_MODE", themeMode).apply();
        }
        ((BetterBugBaseActivity) getHostActivity()).applyThemeMode(themeMode);
        logger.atInfo().log("Set theme mode: %d", themeMode);
        break;
      case "KEY_ENABLE_SMART_STORAGE":
        boolean enableSmartStorageFlag =
            sharedPreferences.getBoolean("KEY_ENABLE_SMART_STORAGE", false);
        // A single editor batches the one-time setup marker and the tips flag, so both are written
        // by one apply.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("KEY_ONE_TIME_SMART_STORAGE_DEFAULT_STATE_SET_UP", true);
        if (enableSmartStorageFlag) {
          logger.atInfo().log("Enabling smart storage");
          metricsLogger.logEvent(LogEventCode.SMART_STORAGE_ENABLING_IN_SETTINGS);
          HygieneJobScheduler.schedulePeriodicJob(this.requireContext());
        } else {
          // Disable the Hygiene job.
          logger.atInfo().log("Disabling smart storage");
          metricsLogger.logEvent(LogEventCode.SMART_STORAGE_DISABLING_IN_SETTINGS);
          HygieneJobScheduler.cancelPeriodicJob(this.requireContext());
        }
        findPreference("KEY_SMART_STORAGE_DELETE_FILES_MODE_STRING").setEnabled(enableSmartStorageFlag);
        // Show the Smart Storage tips if they have not been set to show yet.
        int needShowTips =
            sharedPreferences.getInt("KEY_SHOW_SMART_STORAGE_TIPS", 0);
        if (needShowTips == 0) {
          editor.putInt("KEY_SHOW_SMART_STORAGE_TIPS", 1);
        }
        editor.apply();
        break;
      case "KEY_SERVER_ENDPOINT_STRING":
        ListPreference endpointListPreference = (ListPreference) preference;
        String currentSelectedEndpoint = sharedPreferences.getString(
            key, this.getString(R.string.endpoint_production));
        // The index stored under KEY_SERVER_ENDPOINT is read on the next onCreatePreferences; an
        // unknown value leaves both the summary and the stored int as they were.
        int endpointIndex = endpointListPreference.findIndexOfValue(currentSelectedEndpoint);
        if (endpointIndex >= 0) {
          preference.setSummary(endpointListPreference.getEntries()[endpointIndex]);
          sharedPreferences.edit().putInt("KEY_SERVER_ENDPOINT", endpointIndex).apply();
        }
        break;
      case "KEY_SMART_STORAGE_DELETE_FILES_MODE_STRING":
        ListPreference deleteFilesModeListPreference = (ListPreference) preference;
        String selectedDeleteFilesModeString = sharedPreferences.getString(
            key, this.getString(
                R.string.smart_storage_delete_files_mode_always_keep_last_3_sets));
        // The list index becomes the stored delete mode. Index 0 logs the disabling event and 1
        // the enabling event; for example, choosing the second entry stores 1 and logs
        // SMART_STORAGE_ENABLING_DELETE_SENT_FILES_IMMEDIATELY. Any index above 1 throws.
        int selectedDeleteFilesMode =
            deleteFilesModeListPreference.findIndexOfValue(selectedDeleteFilesModeString);
        if (selectedDeleteFilesMode >= 0) {
          preference.setSummary(deleteFilesModeListPreference.getEntries()[selectedDeleteFilesMode]);
          sharedPreferences.edit().putInt("KEY_SMART_STORAGE_DELETE_FILES_MODE",
                  selectedDeleteFilesMode).apply();
          switch (selectedDeleteFilesMode) {
            case 0:
              metricsLogger.logEvent(LogEventCode.SMART_STORAGE_DISABLING_DELETE_SENT_FILES_IMMEDIATELY);
              break;
            case 1:
              metricsLogger.logEvent(LogEventCode.SMART_STORAGE_ENABLING_DELETE_SENT_FILES_IMMEDIATELY);
              break;
            default:
              throw new IllegalArgumentException(
                      "Illegal delete file mode: " + selectedDeleteFilesMode);
          }
        }
        logger.atInfo().log("Set delete file mode: %d", selectedDeleteFilesMode);
        break;
      default:
        // Keys that have a preference but no case here are only logged, and the backup request
        // still runs.
        logger.atWarning().log("Unexpected handler preference key : %s", key);
    }

    Activity activity = getHostActivity();
    // Skipped when the fragment has no host activity; otherwise dataChanged asks the platform
    // backup service to schedule a backup for this package.
    if (activity != null) {
      BackupManager.dataChanged(activity.getPackageName());
    }
  }
}
