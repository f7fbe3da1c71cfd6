/*
 * Reacts to a finished asynchronous task in one of eleven ways, chosen by the mode given at
 * construction, using two stored objects whose types depend on that mode. The branches complete
 * pieces of background work. They drop a finished job and leave the foreground once none remain,
 * settle a sign-in result, forward cached files to the next activity, and continue or abort
 * deeplink handling. They also report a network test and start its follow-up, read the selected
 * account from Block Store with a fallback store, remove a registry entry under its lock, and open
 * a sign-in or reCAPTCHA page in a Custom Tab or a browser. Most branches read the task's success
 * flag, exception or result; modes 0, 3, 7 and the default ignore the task. Casts happen only on
 * completion, so a mismatch between mode and stored types fails there.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.google.android.apps.betterbug.bugslist.BugHandlingService;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;
import com.google.android.apps.betterbug.filebug.TestStarterService;
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse.BlockstoreData;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class TaskCallback implements ResultCallback2 {
    /**
     * Modes 0 to 9 have their own cases; any other value dispatches an intent through
     * BlockStoreHelper.
     */
    private final int mode;
    public final Object first;
    public final Object second;

    /**
     * For example, mode 0 expects first to be the BugHandlingService and second to be the id of
     * the job that just finished.
     */
    public TaskCallback(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(ResultSource task) {
        Optional failure;
        Exception exception;

        switch (this.mode) {
            case 0:
                BugHandlingService bugHandlingService = (BugHandlingService) this.first;
                Set jobIds = bugHandlingService.currentJobIds;
                Object jobId = this.second;
                // Removing an id that is not in the set changes nothing, but the emptiness check
                // still runs afterwards.
                jobIds.remove(jobId);
                // With jobs {a, b}, a's completion leaves {b} and returns. b's completion empties
                // the set, and the service leaves the foreground.
                if (!jobIds.isEmpty()) {
                    return;
                }
                // Flag 1 is Service.STOP_FOREGROUND_REMOVE, which also removes the foreground
                // notification.
                bugHandlingService.stopForeground(1);
                BugHandlingService.logger.atInfo().with(LogTags.TAG, "BugHandlingService").withSourceLocation("com/google/android/apps/betterbug/bugslist/BugHandlingService", "stopForegroundIfAllDone", 473, "BugHandlingService.java").log("All jobs completed. Remove from foreground.");
                return;
            case 1:
                // Throws before either stored object is touched if the task has not finished.
                if (!task.isComplete()) {
                    throw new IllegalArgumentException("Task argument must be completed!");
                }
                SignInManager signInManager = (SignInManager) this.first;
                HeartBeatStore heartBeatStore = (HeartBeatStore) this.second;
                // A present Optional carries the failure's exception; an empty one means the
                // sign-in succeeded.
                failure = signInManager.handleSignInResult(task);
                if (failure.isPresent()) {
                    exception = (Exception) failure.get();
                    // heartBeatStore receives exactly one outcome from this branch: the exception,
                    // or a null result on success.
                    heartBeatStore.setException(exception);
                    return;
                }
                heartBeatStore.setResult((Object) null);
                return;
            case 2:
                Object activityObject = this.second;
                ((BetterBugBaseActivity) activityObject).showProgress(false);
                BugIntentDialogActivity.logger.atInfo().withSourceLocation("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "prepareIntentAfterCopyingFilesToCache", 1885, "BugIntentDialogActivity.java").log("prepareIntentAfterCopyingFilesToCache");
                Intent intent = new Intent();
                BugIntentDialogActivity bugIntentDialogActivity = (BugIntentDialogActivity) activityObject;
                // Extras are copied only when the activity has an intent that carries extras;
                // otherwise the new intent starts without any.
                if (!(bugIntentDialogActivity.getIntent() == null || bugIntentDialogActivity.getIntent().getExtras() == null)) {
                    intent.putExtras(bugIntentDialogActivity.getIntent());
                }
                if (task.isSuccessful()) {
                    // The task's result is a list of cached files, passed through
                    // getAccessibleCachedFileMetadata before it is attached.
                    intent.putExtra("EXTRA_CACHED_FILE_METADATA", bugIntentDialogActivity.getAccessibleCachedFileMetadata((ArrayList) task.getResult()));
                } else {
                    // On failure the stream extra is set to an empty list, and no cached-file
                    // metadata is added.
                    intent.putExtra("android.intent.extra.STREAM", new ArrayList());
                }
                Intent originalIntent = (Intent) this.first;
                BugReportIntents3.startActivityWithExtras((Activity) activityObject, originalIntent, intent);
                // The dialog activity finishes right after the handoff, in both outcomes.
                bugIntentDialogActivity.finish();
                return;
            case 3:
                DeeplinkHandlerService.LOGGER.atInfo().withSourceLocation("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "checkSignInStatusBeforeProcess", 232, "DeeplinkHandlerService.java").log("Silent sign in complete when receiving deeplink intent.");
                // The deeplink is processed after silent sign-in whatever the outcome, since the
                // task is never inspected here.
                Object deeplinkIntent = this.first;
                ((DeeplinkHandlerService) this.second).processDeeplinkIntent((Intent) deeplinkIntent);
                return;
            case 4:
                if (task.isSuccessful()) {
                    ((DeeplinkHandlerService) this.second).uploadBug((Intent) this.first);
                    return;
                }
                DeeplinkHandlerService.LOGGER.atWarning().withSourceLocation("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "loadComponentsAndUploadBug", 572, "DeeplinkHandlerService.java").log("Failed to load components.");
                Object uploadIntent = this.first;
                DeeplinkHandlerService deeplinkHandlerService = (DeeplinkHandlerService) this.second;
                CrossDeviceIssueUtil crossDeviceIssueUtil = deeplinkHandlerService.intentClassifier;
                // On failure the companion app is told to cancel first; then the warning is shown,
                // the event is logged and the service stops. stopForeground(true) also removes the
                // service's notification.
                crossDeviceIssueUtil.notifyCompanionAppToCancelIfNeeded((Context) deeplinkHandlerService, deeplinkHandlerService.preferences, (Intent) uploadIntent);
                deeplinkHandlerService.showWarningNotification(R.string.unable_to_load_resources);
                deeplinkHandlerService.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_FAILED_TO_LOAD_COMPONENT);
                deeplinkHandlerService.stopForeground(true);
                deeplinkHandlerService.stopSelf();
                return;
            case 5:
                // A null exception is treated as success. The payload is passed on untyped on
                // failure, but is cast to String on success.
                exception = task.getException();
                Object payload = this.second;
                Object serviceObject = this.first;
                if (exception != null) {
                    TestStarterService.LOGGER.atSevere().withSourceLocation("com/google/android/apps/betterbug/filebug/TestStarterService", "onError", 271, "TestStarterService.java").log("Failed to do network test");
                    TestStarterService testStarterService = (TestStarterService) serviceObject;
                    testStarterService.testManager.disableTcpdumpIfNeeded();
                    // The user input id is read before the clear, so the follow-up startTestAsync
                    // call still gets it.
                    String testId = testStarterService.testProgressManager.getUserInputId();
                    testStarterService.testProgressManager.clearUserInputInProcess();
                    testStarterService.eventLogger.logEvent(LogEventCode.TEST_FAIL);
                    String string = testStarterService.getString(R.string.future_test_result_title);
                    // Even after a failed test, startTestAsync runs with the captured id, and its
                    // outcome goes to a ServiceResultHandler built in mode 2.
                    testStarterService.startTestAsync(testId).addCallback(new ServiceResultHandler(serviceObject, payload, 2));
                    testStarterService.stopForegroundAndRemoveCallback(false);
                    NotificationManager notificationManager = testStarterService.getSystemService(NotificationManager.class);
                    NotificationChannel channel = testStarterService.testProgressManager.getNotificationChannel();
                    String group = testStarterService.testProgressManager.getChannelId();
                    NotificationBuilder createNotification = NotificationHelper.createNotification(testStarterService.getApplicationContext(), channel.getId(), R.drawable.quantum_ic_bug_report_black_48, string);
                    createNotification.group = group;
                    createNotification.setLargeIcon(BitmapFactory.decodeResource(testStarterService.getResources(), R.mipmap.ic_launcher));
                    createNotification.setProgress(0, 0, false);
                    createNotification.setContentText(testStarterService.getString(R.string.future_test_result_title));
                    createNotification.onlyAlertOnce = true;
                    // Posting under R.id.progress_notification replaces any notification this app
                    // is already showing with that id.
                    notificationManager.notify(R.id.progress_notification, createNotification.build());
                    return;
                }
                TestStarterService completedService = (TestStarterService) serviceObject;
                // As in the failure path, the id is captured before the clear so it can be passed
                // to startTestAsync.
                String finishedTestId = completedService.testProgressManager.getUserInputId();
                completedService.testProgressManager.clearUserInputInProcess();
                completedService.eventLogger.logEvent(LogEventCode.TEST_SUCCESS);
                TestStarterService.LOGGER.atInfo().withSourceLocation("com/google/android/apps/betterbug/filebug/TestStarterService", "onFinished", 306, "TestStarterService.java").log("Test finished successfully.");
                // On success, the payload and the captured id are handed to
                // UserInputResultHandler.
                completedService.startTestAsync(finishedTestId).addCallback(new UserInputResultHandler(completedService, (String) payload, finishedTestId));
                return;
            case 6:
                boolean succeeded = task.isSuccessful();
                Object callbackObject = this.second;
                Object holderObject = this.first;
                if (!succeeded) {
                    Log.e("OneGoogleBSStorage", "Failed to retrieve selected account from Block Store.");
                    AccountHolder accountHolder = (AccountHolder) holderObject;
                    // Both outcomes record a Block Store metric before any callback runs: false
                    // here, true in the success path below.
                    BlockStoreHelper.recordStorageResult(accountHolder.metricsContext, accountHolder.metricsLogger, "BLOCK_STORE", false);
                    // On failure, the fallback store answers the caller's callback directly.
                    accountHolder.fallbackStore.getSelectedAccount((SelectedAccountCallback) callbackObject);
                    return;
                }
                // The response's data map is wrapped read-only before the lookups below.
                Map unmodifiableMap = Collections.unmodifiableMap(((RetrieveBytesResponse) task.getResult()).c);
                AccountHolder storeHolder = (AccountHolder) holderObject;
                BlockStoreHelper.recordStorageResult(storeHolder.metricsContext, storeHolder.metricsLogger, "BLOCK_STORE", true);
                // When no stored account entry exists, the fallback store is asked instead,
                // through an AccountSelectionCallback in mode 0 that wraps both the holder and the
                // caller's callback.
                if (unmodifiableMap.containsKey("OneGoogle.AccountMenu.selected_account_id")) {
                    // The stored bytes are decoded as UTF-8 to get the account id.
                    String accountId = new String(((BlockstoreData) unmodifiableMap.get("OneGoogle.AccountMenu.selected_account_id")).a, StandardCharsets.UTF_8);
                    // The stored marker for "no account" is reported as null.
                    String selectedAccount = !accountId.equals("__OG_NO_ACCOUNT__") ? accountId : null;
                    ((SelectedAccountCallback) callbackObject).onAccountRetrieved(selectedAccount);
                    return;
                }
                storeHolder.fallbackStore.getSelectedAccount(new AccountSelectionCallback(holderObject, callbackObject, 0));
                return;
            case 7:
                Object registryObject = this.second;
                Object lock = ((SyncRegistry) registryObject).lock;
                Object entry = this.first;
                // Removal holds the registry's lock, so it can't interleave with other code that
                // changes entries under the same lock.
                synchronized (lock) {
                    ((SyncRegistry) registryObject).entries.remove(entry);
                }
                return;
            case 8:
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                GenericIdpActivity genericIdpActivity = (GenericIdpActivity) this.first;
                // The VIEW intent has no data, so this only checks that some activity handles a
                // plain VIEW. When none does, IdpErrorReporter.reportFailure is called and nothing
                // is launched.
                Object resolvedActivity = genericIdpActivity.getPackageManager().resolveActivity(viewIntent, 0);
                Object applicationId = this.second;
                if (resolvedActivity == null) {
                    Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    IdpErrorReporter.reportFailure((Activity) this.first);
                    return;
                }
                List<ResolveInfo> customTabsServices = genericIdpActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                // Without a Custom Tabs provider, fall back to a plain browser intent.
                if (customTabsServices == null || customTabsServices.isEmpty()) {
                    // The task's result is the page URI. this.second travels as the browser's
                    // application id extra.
                    Intent browserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                    browserIntent.putExtra("com.android.browser.application_id", (String) applicationId);
                    // NO_HISTORY keeps the page off the back stack once it is left, and NEW_TASK
                    // starts it in its own task.
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    genericIdpActivity.startActivity(browserIntent);
                    return;
                }
                CustomTabsHelper customTabs = new CustomTabsBuilder().build();
                Uri uri = (Uri) task.getResult();
                // Unlike mode 9, the Custom Tab intent gets no extra flags here.
                customTabs.launchUrl((Context) this.first, uri);
                return;
            case 9:
                Intent recaptchaViewIntent = new Intent("android.intent.action.VIEW");
                // Follows the same flow as mode 8 for the reCAPTCHA activity, but logs under that
                // activity's tag.
                RecaptchaActivity recaptchaActivity = (RecaptchaActivity) this.first;
                Object recaptchaResolved = recaptchaActivity.getPackageManager().resolveActivity(recaptchaViewIntent, 0);
                Object recaptchaApplicationId = this.second;
                if (recaptchaResolved == null) {
                    Log.e(RecaptchaActivity.p, "Device cannot resolve intent for: android.intent.action.VIEW");
                    IdpErrorReporter.reportFailure((Activity) this.first);
                    return;
                }
                List<ResolveInfo> recaptchaTabServices = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                // Without a Custom Tabs provider, fall back to a plain browser intent.
                if (recaptchaTabServices == null || recaptchaTabServices.isEmpty()) {
                    Intent recaptchaBrowserIntent = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                    recaptchaBrowserIntent.putExtra("com.android.browser.application_id", (String) recaptchaApplicationId);
                    recaptchaBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    recaptchaBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    recaptchaActivity.startActivity(recaptchaBrowserIntent);
                    return;
                }
                CustomTabsHelper recaptchaTabs = new CustomTabsBuilder().build();
                Intent tabsIntent = recaptchaTabs.intent;
                // Here the Custom Tab intent also gets NO_HISTORY and NEW_TASK, matching the
                // browser fallback.
                tabsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                tabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri recaptchaUri = (Uri) task.getResult();
                recaptchaTabs.launchUrl((Context) this.first, recaptchaUri);
                return;
            default:
                // Any mode above 9 only forwards first as an intent; the task is not read.
                Object dispatchedIntent = this.first;
                ((BlockStoreHelper) this.second).dispatch((Intent) dispatchedIntent);
                return;
        }
    }

    // Same fields as the three-argument constructor, taken in the opposite order.
    public TaskCallback(Object second, Object first, int mode, byte[] overloadMarker) {
        this.mode = mode;
        this.second = second;
        this.first = first;
    }
}
