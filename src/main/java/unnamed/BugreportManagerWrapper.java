/*
 * Wraps the platform BugreportManager so that bug reports can be started, retrieved, cancelled and
 * requested only after the DUMP permission and OS-level checks pass. descriptorProvider supplies
 * the file descriptors for reports and screenshots, and platform callbacks run on the injected
 * executor. Cancellation and shell requests fetch the manager asynchronously through
 * getBugreportManager and finish in listeners. The static preDumpPending and preDumpFinished flags
 * link preDumpUiData2 with startBugreportAndScreenshot. Calling the first before the second makes
 * the next start wait briefly and ask the platform to use the pre-dumped UI data.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.BugreportManager;
import android.os.BugreportParams;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.UserHandle;
import android.widget.Toast;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper class to abstract out Android Bugreport Manager related operations.
 */
public final class BugreportManagerWrapper {
  public final Context context;
  private final Executor executor;
  private final BugReportFileUtil descriptorProvider;
  public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/util/BugreportManagerWrapper");
  /**
   * Set only after the platform preDumpUiData call returns; polled by the wait loop in
   * startBugreportAndScreenshot.
   */
  static final AtomicBoolean preDumpFinished;
  /**
   * Set before the pre-dump call and cleared by the next startBugreportAndScreenshot, which then
   * adds the pre-dump flag; it is a plain static field, unlike preDumpFinished.
   */
  public static boolean preDumpPending = false;
  
  static {
    preDumpFinished = new AtomicBoolean(false);
  }
  
  public BugreportManagerWrapper(@ApplicationContext Context context, ExecutorService executor, BugReportFileUtil descriptorProvider) {
    this.context = context;
    this.executor = executor;
    this.descriptorProvider = descriptorProvider;
  }
  
  /**
   * These name checks find the marker anywhere in the name and are case-sensitive, so
   * "bugreport-setup_1.zip" counts as a setup name.
   */
  public static boolean isAutoThermalName(String name) {
    return name.contains("android_auto_thermal_");
  }
  
  public static boolean isSetupName(String name) {
    return name.contains("setup_");
  }
  
  public static boolean isSsrName(String name) {
    return name.contains("ssr_");
  }
  
  /**
   * Returns at once with a pending result while a task holding this wrapper and the future runs on
   * the executor. Callers treat its success value as a BugreportManager, as ShellBugreportRequest
   * casts it.
   */
  private ResultSource getBugreportManager() {
    HeartBeatStore future = new HeartBeatStore((byte[]) null);
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "getBugreportManager", 285, "BugreportManagerWrapper.java").log("getBugreportManager, run executor");
    TaskRunnable3 runnable = new TaskRunnable3((Object)this, (Object)future, 9, (byte[]) null);
    executor.execute(runnable);
    return (ResultSource) future.delegate;
  }
  
  /**
   * Returns without waiting. The cancellation itself happens in the success listener, run on the
   * executor once the manager arrives, and a failed lookup goes to the failure listener.
   */
  public void cancelBugreport() {
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "cancelBugreport", 215, "BugreportManagerWrapper.java").log("cancelBugreport");
    ResultSource future = getBugreportManager();
    ResultDispatcher2 callback = new ResultDispatcher2(this, 6);
    future.addSuccessListener(executor, callback);
    future.addFailureListener(new FailureDispatcher(7));
  }
  
  public void cancelBugreportOn(BugreportManager bugreportManager) {
    // Without DUMP on Android Q or later, or without a manager, nothing is cancelled and only a
    // warning is logged.
    if (!hasDumpPermission() || bugreportManager == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "cancelBugreport", 224, "BugreportManagerWrapper.java").log("Cannot initiate BugreportManager.");
      return;
    }
    try {
      bugreportManager.cancelBugreport();
    } catch (SecurityException e) {
      // Toast.makeText needs a Looper on the calling thread, so one is prepared when this thread
      // has none.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      Toast.makeText(context, 2131953538, Toast.LENGTH_LONG).show();
      ErrorLogUtil.logError(logger.atSevere(), "Failed to cancel bugreport.", "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "cancelBugreport", 'ô', "BugreportManagerWrapper.java", e);
    }
  }
  
  /**
   * Does nothing before Android U. preDumpPending is set before the platform call and
   * preDumpFinished only after it returns; startBugreportAndScreenshot waits on the gap between
   * the two.
   */
  public void preDumpUiData2() {
    if (!BugReportIntents3.isAtLeastU()) {
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "preDumpUiData", 303, "BugreportManagerWrapper.java").log("preDumpUiData is not available before U");
      return;
    }
    preDumpPending = true;
    Logger logger = BugreportManagerWrapper.logger;
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "preDumpUiData", 307, "BugreportManagerWrapper.java").log("call preDumpUiData");
    context.getSystemService(BugreportManager.class).preDumpUiData();
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "preDumpUiData", 310, "BugreportManagerWrapper.java").log("preDumpUiData finished");
    preDumpFinished.set(true);
  }
  
  /** Whether the platform's BugreportManager service is present. */
  public boolean isAvailable() {
    return context.getSystemService(BugreportManager.class) != null;
  }

  /** Whether the platform lets the user choose a bug report handler app (Android 11 and later). */
  public boolean isHandlerSupported() {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;
  }

  /**
   * True only with the DUMP permission on Android Q or later; the start, retrieve and cancel paths
   * check this first.
   */
  public boolean hasDumpPermission() {
    String[] list = {"android.permission.DUMP"};
    return PermissionUtil.hasAllPermissions(context, list) && BugReportIntents3.isAtLeastQ();
  }
  
  public boolean isOnboardingV2FlagEnabled() {
    DevicePolicyManager manager = context.getSystemService(DevicePolicyManager.class);
    try {
      // getDeclaredMethod finds only methods declared on the exact runtime class of the manager.
      // Any lookup or call failure is logged as severe and treated as disabled.
      Method isOnboardingBugreportV2FlagEnabled = manager.getClass().getDeclaredMethod("isOnboardingBugreportV2FlagEnabled", new Class[]{});
      isOnboardingBugreportV2FlagEnabled.setAccessible(true);
      boolean result = Boolean.valueOf((boolean)isOnboardingBugreportV2FlagEnabled.invoke((Object)manager, new Object[]{})).booleanValue();
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "isOnboardingBugreportV2FlagEnabled", 342, "BugreportManagerWrapper.java").log("isOnboardingBugreportV2FlagEnabled: %b", Boolean.valueOf(result));
      return result;
    } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException e) {
      ErrorLogUtil.logError(logger.atSevere(), "Exception calling isOnboardingBugreportV2FlagEnabled() with reflection", "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "isOnboardingBugreportV2FlagEnabled", 'ř', "BugreportManagerWrapper.java", e);
      return false;
    }
  }
  
  public boolean isOnboardingConsentlessFlagEnabled() {
    DevicePolicyManager manager = context.getSystemService(DevicePolicyManager.class);
    try {
      // Uses the same reflective lookup as isOnboardingV2FlagEnabled but catches the broader
      // ReflectiveOperationException; failures give false.
      Method method = manager.getClass().getDeclaredMethod("isOnboardingConsentlessBugreportFlagEnabled", new Class[0]);
      method.setAccessible(true);
      boolean result = Boolean.valueOf((boolean)method.invoke((Object)manager, new Object[0])).booleanValue();
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "isOnboardingConsentlessBugreportFlagEnabled", 362, "BugreportManagerWrapper.java").log("isOnboardingConsentlessBugreportFlagEnabled: %b", Boolean.valueOf(result));
      return result;
    } catch (ReflectiveOperationException e) {
      ErrorLogUtil.logError(logger.atSevere(), "Exception calling isOnboardingConsentlessBugreportFlagEnabled() with reflection", "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "isOnboardingConsentlessBugreportFlagEnabled", 'ŭ', "BugreportManagerWrapper.java", e);
      return false;
    }
  }
  
  public boolean canRequestShellBugreport() {
    // Shell bugreport requests also need Android R or later, on top of hasDumpPermission.
    return hasDumpPermission() && BugReportIntents3.isAtLeastR();
  }

  /**
   * Returns false when the permission, the service or the descriptor is missing. It returns true
   * once the platform call is made, and the results arrive later through the callback on the
   * executor.
   */
  public boolean retrieveBugreport(String bugreportFile, String screenshotFile, BugreportManager.BugreportCallback bugReportCallback) {
    BugreportManager bugreportManager = context.getSystemService(BugreportManager.class);
    if (!hasDumpPermission() || bugreportManager == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "retrieveBugreport", 170, "BugreportManagerWrapper.java").log("Cannot initiate BugreportManager.");
      return false;
    }
    ParcelFileDescriptor bugreportParcelFileDescriptor = descriptorProvider.createBugReportFile(screenshotFile);
    if (bugreportParcelFileDescriptor == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "retrieveBugreport",
              178, "BugreportManagerWrapper.java").log("Bugreport parcel file descriptor is null.");
      return false;
    }
    bugreportManager.retrieveBugreport(bugreportFile, bugreportParcelFileDescriptor, executor, bugReportCallback);
    return true;
  }

  public boolean retrieveBugreportAsUser(String bugreportFile, String screenshotFile, BugreportManager.BugreportCallback bugReportCallback, UserHandle userHandle) {
    // The service comes from a context for the given user, while the permission check still uses
    // this wrapper's own context.
    Context userContext = context.createContextAsUser(userHandle, 0);
    BugreportManager bugreportManager = userContext.getSystemService(BugreportManager.class);
    if (!hasDumpPermission() || bugreportManager == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "retrieveBugreportAsUser", 196, "BugreportManagerWrapper.java").log("Cannot initiate BugreportManager.");
      return false;
    }
    ParcelFileDescriptor bugreportParcelFileDescriptor = descriptorProvider.createBugReportFile(screenshotFile);
    if (bugreportParcelFileDescriptor == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "retrieveBugreportAsUser",
              204, "BugreportManagerWrapper.java").log("Bugreport parcel file descriptor is null.");
      return false;
    }
    bugreportManager.retrieveBugreport(bugreportFile, bugreportParcelFileDescriptor, executor, bugReportCallback);
    return true;
  }

  public boolean startBugreport(String bugreportFile, BugreportParams params, boolean userId, BugreportManager.BugreportCallback bugReportCallback) {
    return startBugreportAndScreenshot(bugreportFile, null, params, userId, bugReportCallback);
  }

  /**
   * Order matters: the permission and service come first, then the optional screenshot descriptor,
   * then the report descriptor, and each failure returns false before anything starts. A null
   * screenshotFile passes a null screenshot descriptor, which is what startBugreport relies on.
   */
  public boolean startBugreportAndScreenshot(String bugreportFile, String screenshotFile, BugreportParams params, boolean userId, BugreportManager.BugreportCallback bugReportCallback) {
    BugreportManager bugreportManager = context.getSystemService(BugreportManager.class);
    if (!hasDumpPermission() || bugreportManager == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", 100, "BugreportManagerWrapper.java").log("Cannot initiate BugreportManager.");
      return false;
    }
    ParcelFileDescriptor screenShotParcelFileDescriptor;
    ParcelFileDescriptor bugreportParcelFileDescriptor;
    if (screenshotFile != null) {
      screenShotParcelFileDescriptor = descriptorProvider.createBugReportFile(screenshotFile);
      if (screenShotParcelFileDescriptor == null) {
        logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot",
                108, "BugreportManagerWrapper.java").log("Screenshot parcel file descriptor is null.");
        return false;
      }
    } else {
      screenShotParcelFileDescriptor = null;
    }
    bugreportParcelFileDescriptor = descriptorProvider.createBugReportFile(bugreportFile);
    if (bugreportParcelFileDescriptor == null) {
      logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot",
              116, "BugreportManagerWrapper.java").log("Bugreport parcel file descriptor is null.");
      return false;
    }
    BugreportParams updatedParams = params;
    // Waits up to 3000 ms, polling every 1000 ms, for preDumpUiData2 to finish. An interrupt is
    // logged and polling continues until the deadline. The flag is added even if the wait timed
    // out, and preDumpPending is cleared so only this start uses it.
    if (preDumpPending) {
      if (!preDumpFinished.get()) {
        Instant wakeupTime = Instant.now().plusMillis(3000L);
        while (System.currentTimeMillis() < wakeupTime.toEpochMilli() && !preDumpFinished.get()) {
          try {
            Thread.sleep(1000L);
          } catch (InterruptedException e) {
            ErrorLogUtil.logError(logger.atSevere(), "error when waiting for preDumpUiData", "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", '\u0080', "BugreportManagerWrapper.java", e);
          }
        }
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", 131, "BugreportManagerWrapper.java").log("preDumpUiDataFinished? %b", Boolean.valueOf(preDumpFinished.get()));
      }
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", 133, "BugreportManagerWrapper.java").log("Add BUGREPORT_FLAG_USE_PREDUMPED_UI_DATA into params");
      // Bit 1 is the flag the log line names. Example: incoming flags 0 become 1, and with a setup
      // name and the onboarding V2 flag on, 1 | 4 gives 5.
      updatedParams = new BugreportParams(params.getMode(), params.getFlags() | 1);
      preDumpPending = false;
    }
    if (isSetupName(bugreportFile) && isOnboardingV2FlagEnabled()) {
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", 143, "BugreportManagerWrapper.java").log("Add BUGREPORT_FLAG_KEEP_BUGREPORT_ON_RETRIEVAL into params");
      updatedParams = new BugreportParams(updatedParams.getMode(), updatedParams.getFlags() | 4);
    }
    if (userId) {
      PredicateGroup setNameIfFlagGroup = ProfileFeatures.crossProfileRequired;
    }
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "startBugreportAndScreenshot", 154, "BugreportManagerWrapper.java").log("Call BugreportManager.startBugreport() with BugreportParams {mode: %s}, {flag: %s}",
            Integer.valueOf(updatedParams.getMode()),
            Integer.valueOf(updatedParams.getFlags()));
    // Success here means only that the platform call was made; the outcome arrives later through
    // bugReportCallback on the executor.
    bugreportManager.startBugreport(bugreportParcelFileDescriptor, screenShotParcelFileDescriptor, updatedParams, executor, bugReportCallback);
    return true;
  }

  /**
   * Requests a shell bugreport to be taken.
   *
   * @param user whether a running bugreport is cancelled first.
   */
  public void requestShellBugreport(BugreportParams bugReportParams, boolean user) {
    logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "requestShellBugreport", 254, "BugreportManagerWrapper.java").log("Call requestShellBugreport");
    // Works asynchronously like cancelBugreport: ShellBugreportRequest performs the optional
    // cancel and the request once the manager arrives. This listener is added without an executor.
    ResultSource future = getBugreportManager();
    future.addSuccessListener(new ShellBugreportRequest(this, user, bugReportParams));
    future.addFailureListener(new FailureDispatcher(6));
  }
}
