/*
 * Consumer whose int type picks one of ten handlers for the accepted value, with target cast to
 * whatever that handler needs. The handlers cover upload-queue text visibility, explicit sign-in,
 * the startup dialog sequence of BugsListActivity, starting or continuing queued uploads,
 * recording Play update info, cancelling a bug report, forwarding to another consumer, and two
 * FirebaseMessaging jobs. Pairing a type with the wrong target fails with ClassCastException at
 * the cast.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BugreportManager;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ResultDispatcher2 implements Consumer2 {
    /**
     * Values 0 to 8 each have their own case; 9 and every other value reach the default
     * CloudMessage handler.
     */
    private final int type;
    public final Object target;

    public ResultDispatcher2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        int type = this.type;
        switch (type) {
            case 0: {
                // Unboxing throws NullPointerException if the accepted value is null.
                boolean useNewStyle = ((Boolean) param).booleanValue();
                BugsListActivity activity = (BugsListActivity) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE, so false removes the text from the layout
                // rather than only hiding it.
                int visibility = useNewStyle ? 0 : 8;
                activity.uploadQueueText.setVisibility(visibility);
                return;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                PendingIntent pendingIntent = (PendingIntent) param;
                SignInManager.explicitSignIn(activity, pendingIntent);
                return;
            }
            case 2: {
                boolean loginRequired = ((Boolean) param).booleanValue();
                PredicateGroup crossProfileFlag = ProfileFeatures.crossProfileRequired;
                Context context = (Context) this.target;
                PackageManager pm = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, "com.google.android.apps.betterbug.dispatch.DispatchActivity");
                int state = pm.getComponentEnabledSetting(componentName);
                // 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED. Only an explicitly
                // disabled dispatch component is re-enabled; the default or enabled state is left
                // alone.
                if (state == 2) {
                    LogRecord logRecord = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "maybeAskToSwitchToRightProfile", 2028, "BugsListActivity.java");
                    String message = "Enable share component.";
                    logRecord.log(message);
                    String componentName2 = "com.google.android.apps.betterbug.dispatch.DispatchActivity";
                    boolean enable = true;
                    BugReportIntents3.setComponentEnabled(context, componentName2, enable);
                }
                // This log and the next one run on every call, whether or not the component was
                // changed.
                LogRecord logRecord = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "maybeAskToSwitchToRightProfile", 2031, "BugsListActivity.java");
                String message = "Not ask to switch profile.";
                logRecord.log(message);
                LogRecord logRecord2 = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "showDialogsIfNeeded", 959, "BugsListActivity.java");
                String message2 = "hadShownSwitchProfileDialog? %b";
                logRecord2.logBool(message2, false);
                // Here target must be a BugsListActivity as well as a Context, and at the update
                // dialog it is also cast to AppContext.
                BugsListActivity host2 = (BugsListActivity) this.target;
                List pendingTasks = host2.startupTasksManager.tasks;
                int i = 0;
                int size = pendingTasks.size();
                // Only the first task whose isApplicable is true is shown. The method then
                // returns, so later tasks and the update dialog wait for another call.
                while (i < size) {
                    StartupTaskLifecycle task = (StartupTaskLifecycle) pendingTasks.get(i);
                    boolean shouldBeLaunched = task.isApplicable();
                    if (shouldBeLaunched) {
                        task.show();
                        return;
                    }
                    i++;
                }
                // The update dialog needs all of the following: the static flag not yet set, an
                // update available, a client version at or below the maximum that requires
                // updating, an activity that is not finishing, and a signed-in user. For example,
                // client 100 with a maximum of 120 qualifies, but client 130 does not.
                if (!BugsListActivity.sIsInitialized && host2.updateManager.isUpdateAvailable()
                        && host2.updateManager.getClientVersionCode() <= AppVersionProvider.maxUpdateRequiredVersionCode()
                        && !host2.isFinishing() && host2.signInManager.isSignedIn()) {
                    LogRecord logRecord3 = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "showDialogsIfNeeded", 968, "BugsListActivity.java");
                    String message3 = "Show update now dialog";
                    logRecord3.log(message3);
                    new UpdateRequiredDialogFragment().show(((AppContext) this.target).getSupportFragmentManager(), null);
                    boolean z = true;
                    // Setting the static flag stops the dialog from being shown again while the
                    // class stays loaded.
                    BugsListActivity.sIsInitialized = z;
                    return;
                }
                // Reached only when no startup task applied and the update dialog was not shown.
                LogRecord logRecord4 = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "showNewOtaBuildDialogsIfNeeded", 980, "BugsListActivity.java");
                String message4 = "Skip checking OTA build.";
                logRecord4.log(message4);
                return;
            }
            case 3: {
                Void unused = (Void) param;
                FragmentBase dfeFragmentBase = (FragmentBase) this.target;
                Context context = dfeFragmentBase.requireContext();
                // The Void value carries nothing; only the fragment's context and a freshly built
                // intent are used.
                Intent intent = BetterBugHelper.uploadQueuedUserInputsIntent();
                context.startService(intent);
                return;
            }
            case 4: {
                Void unused2 = (Void) param;
                LogRecord logRecord = (UploadQueuedUserInputsService.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService", "onStartCommand", 68, "UploadQueuedUserInputsService.java");
                String message = "Silent sign in completed, continue queue upload.";
                logRecord.log(message);
                UploadQueuedUserInputsService service = (UploadQueuedUserInputsService) this.target;
                // The Void value only signals that silent sign-in finished, after which the queued
                // upload continues.
                service.uploadQueuedUserInputs();
                return;
            }
            case 5: {
                UpdateInfo updateInfo = (UpdateInfo) param;
                BetterBugUpdateManager updateManager = (BetterBugUpdateManager) this.target;
                try {
                    Context context = updateManager.context;
                    PackageManager pm = context.getPackageManager();
                    String packageName = context.getPackageName();
                    int flags = 0;
                    // versionCode is an int widened to long, and flags 0 asks for no extra package
                    // details.
                    long versionCode = pm.getPackageInfo(packageName, flags).versionCode;
                    // Cached on the manager before logging, so both the log line and later callers
                    // see the installed version.
                    updateManager.clientVersionCode = Long.valueOf(versionCode);
                    LogRecord logRecord = (BetterBugUpdateManager.LOG.atInfo()).withLogSite("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", 277, "BetterBugUpdateManager.java");
                    Long currentVersionCode = updateManager.clientVersionCode;
                    Integer availableVersionCode = updateInfo.availableVersionCode;
                    int updateAvailability = updateInfo.updateAvailability;
                    // Maps 1, 2 and 3 to their names; any other value, such as 0, is logged as
                    // UNKNOWN.
                    String availabilityName = updateAvailability != 1 ? updateAvailability != 2 ? updateAvailability != 3 ? "UNKNOWN" : "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS" : "UPDATE_AVAILABLE" : "UPDATE_NOT_AVAILABLE";
                    String message = "Package Name: %s\nCurrent version code: %d\nAvailable version code: %d\nUpdate availability: %s\nCurrent install status: %d";
                    logRecord.log(message, updateInfo.packageName, currentVersionCode, availableVersionCode, availabilityName, updateInfo.installStatus);
                    // Only 2, UPDATE_AVAILABLE, sets the flag and enables the tip; other states
                    // leave earlier values untouched.
                    if (updateAvailability == 2) {
                        LogRecord logRecord2 = (BetterBugUpdateManager.LOG.atInfo()).withLogSite("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", 287, "BetterBugUpdateManager.java");
                        String message2 = "Update version is available.";
                        logRecord2.log(message2);
                        boolean z = true;
                        updateManager.playStoreUpdateAvailable = z;
                        updateManager.enableUpdateNowTip();
                    }
                }
                catch (PackageManager.NameNotFoundException nnfe) {
                    String message = "Unable to find package name on Play Store.";
                    ErrorLogUtil.logException(BetterBugUpdateManager.LOG.atInfo(), message, "com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", '\u0124', "BetterBugUpdateManager.java", nnfe);
                }
                return;
            }
            case 6: {
                BugreportManager manager = (BugreportManager) param;
                BugreportManagerWrapper wrapper = (BugreportManagerWrapper) this.target;
                wrapper.cancelBugreportOn(manager);
                return;
            }
            case 7: {
                ConcurrentHashMap scope = AppWidgetLogging.registry;
                Consumer3 consumer = (Consumer3) this.target;
                // Forwards the accepted value unchanged to the stored Consumer3.
                consumer.accept(param);
                return;
            }
            case 8: {
                PendingTask task = (PendingTask) param;
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                boolean enabled = messaging.i();
                // Schedules with zero delay only when messaging.i() is true, the task's store has
                // a current value and the task is not already running, so a running task is not
                // scheduled twice.
                if (enabled && task.store.current() != null && !task.isRunning()) {
                    long delaySeconds = 0L;
                    task.schedule(delaySeconds);
                }
                return;
            }
            default: {
                CloudMessage message = (CloudMessage) param;
                // A null message skips both the analytics log and the call to d.
                if (message != null) {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    MessagingAnalyticsHelper.logReceived(message.a);
                    messaging.d();
                }
                return;
            }
        }
    }
}
