/*
 * Delivers the result of an asynchronous future to the owner given at construction, and the int
 * kind chooses the branch in both onSuccess and onFailure. For the screenshot and recording kinds,
 * success either posts a ScreenRecordCaptureFinishEvent on the service's eventBus or rebuilds the
 * stored IssueReport as a DRAFT with the new attachments and sends it back to the draft screen.
 * Failure for those kinds stops the service or reopens the draft with nothing added. The other
 * kinds forward the outcome to an upload job, avatar target, card, survey manager or connection
 * callback. All three fields are final, so one instance always takes the same branch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One callback type serving several futures. `kind` picks the branch, and `target` and `argument`
 * must match it: 0–1 take ScreenCapturingService with an Intent, 2–3 take ScreenRecordingService
 * with an Intent, 4 takes UploadJobService with JobParameters, 5 takes AvatarTarget with
 * AvatarRequest, 6 takes CardData with a View, 7 takes SurveyManager with SurveyRequest, and any
 * other kind takes ConnectionCallback with an IBinder. A mismatched pair fails with
 * ClassCastException only when the future completes.
 */
public final class FinishCapturingCallback implements FutureCallback {
    /**
     * Second value for the branch, cast when used: an Intent, JobParameters, AvatarRequest, View,
     * SurveyRequest or IBinder, depending on kind.
     */
    final Object argument;
    /**
     * Values 0 to 7 have their own case. Any other value, including a negative one, goes to the
     * ConnectionCallback default.
     */
    private final int kind;
    /**
     * Owner that receives the outcome; it is cast to the type that kind requires each time a
     * callback runs.
     */
    final Object target;

    /**
     * Typed overload for the avatar branch that stores the same three fields as the generic
     * constructor, so kind must be 5 for the casts in the callbacks to succeed.
     */
    public FinishCapturingCallback(AvatarTarget target, AvatarRequest request, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = request;
    }

    /**
     * Nothing here checks that target and argument match kind.
     */
    public FinishCapturingCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // unnamed.FutureCallback
    public final void onFailure(Throwable t) {
        switch (this.kind) {
            case 0:
                // Unlike onSuccess for this kind, a failure never posts to eventBus. The
                // service just stops.
                ErrorLogUtil.logFailure(ScreenCapturingService.LOGGER.atWarning(), "Could not get attachment from uri", "com/google/android/apps/betterbug/screencapture/ScreenCapturingService$4", "onFailure", '\u01f7', "ScreenCapturingService.java", t);
                ScreenCapturingService capturingService = (ScreenCapturingService) this.target;
                // The flag 1 is Service.STOP_FOREGROUND_REMOVE, so the foreground notification is
                // removed before stopSelf asks the system to stop the service.
                capturingService.stopForeground(1);
                capturingService.stopSelf();
                return;
            case 1:
                Intent intent = (Intent) this.argument;
                ScreenCapturingService screenCapturingService = (ScreenCapturingService) this.target;
                // The cancel state is read before logging so the warning records it; a cancelled
                // capture does not reopen the draft.
                boolean isScreenCapturingCancelled = screenCapturingService.isScreenCapturingCancelled(intent);
                ((LogBuilder) ((LogBuilder) ((LogBuilder) ScreenCapturingService.LOGGER.atWarning()).withCause(t)).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$3", "onFailure", 472, "ScreenCapturingService.java")).log("Failure getting screenshots to add to bug, cancelled = %b", isScreenCapturingCancelled);
                if (!isScreenCapturingCancelled) {
                    // The return intent is built from the incoming one, so the draft reopens with
                    // no screenshots attached.
                    Intent intent2 = screenCapturingService.getBackToDraftIntent(intent);
                    ScreenCaptureUtils.goBackToDraft(screenCapturingService, intent2);
                    return;
                }
                return;
            case 2:
                Intent intent3 = (Intent) this.argument;
                Logger logger = ScreenRecordingService.logger;
                ((LogBuilder) logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$3", "onFailure", 758, "ScreenRecordingService.java").log("Could not get attachment from uri");
                // When the intent is flagged for MediaProjection stop handling, the service stops
                // without showing the draft screen, as the success path does for the same flag.
                if (BetterBugHelper.getMediaProjectionStopHandling(intent3)) {
                    ((LogBuilder) logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$3", "onFailure", 760, "ScreenRecordingService.java").log("MediaProjection stop handling");
                    ScreenRecordingService screenRecordingService = (ScreenRecordingService) this.target;
                    screenRecordingService.stopForeground(1);
                    screenRecordingService.stopSelf();
                    return;
                }
                ScreenRecordingService recordingService = (ScreenRecordingService) this.target;
                Intent intent4 = recordingService.getBackToDraftIntent(intent3);
                ScreenCaptureUtils.goBackToDraft(recordingService, intent4);
                return;
            case 3:
                ErrorLogUtil.logFailure(ScreenRecordingService.logger.atWarning(), "Could not get attachment from uri", "com/google/android/apps/betterbug/screencapture/ScreenRecordingService$4", "onFailure", '\u0319', "ScreenRecordingService.java", t);
                ScreenRecordingService attachingService = (ScreenRecordingService) this.target;
                attachingService.stopForeground(1);
                attachingService.stopSelf();
                return;
            case 4:
                // A RetryableException leaves the job untouched here: jobFinished is not called
                // and nothing is posted.
                if (t instanceof RetryableException) {
                    return;
                }
                UploadJobService uploadJobService = (UploadJobService) this.target;
                ((ExecutorService) uploadJobService.getDependencies(uploadJobService.getApplicationContext()).executor).execute(new VisibilityAction(t, 5));
                return;
            case 5:
                // getClass throws NullPointerException when t is null, before the warning is
                // logged under the request's tag.
                t.getClass();
                Log.w(((AvatarRequest) this.argument).tag, "Failed to load avatar.", t);
                ((AvatarTarget) this.target).setAvatar(null);
                return;
            case 6:
                ((CardData) this.target).dismiss();
                return;
            case 7:
                Log.e("NetworkCallerGrpc", "Failed to get survey startup config.", t);
                // On failure the startup config is marked not ready. The same two calls as on
                // success then follow in the same order: onStartupConfigFetched, then fetchSurvey
                // with the stored request.
                SurveyStartup.INSTANCE.startupConfigReady = false;
                SurveyManager surveyController = (SurveyManager) this.target;
                surveyController.onStartupConfigFetched();
                surveyController.fetchSurvey((SurveyRequest) this.argument);
                return;
            default:
                ((ConnectionCallback) this.target).onError(t);
                return;
        }
    }

    @Override // unnamed.FutureCallback
    public final void onSuccess(Object obj) {
        String userInputId;
        switch (this.kind) {
            case 0:
                // This kind expects the future to complete with a List of attachments.
                List attachmentList = (List) obj;
                ScreenCapturingService capturingService = (ScreenCapturingService) this.target;
                // stopSelf only requests the stop, so eventBus is still usable below within
                // this call.
                capturingService.stopForeground(1);
                capturingService.stopSelf();
                // The draft id is read from the original intent, and the event carries it together
                // with all attachments from the future.
                userInputId = BetterBugHelper.getDraftUserInputId((Intent) this.argument);
                capturingService.eventBus.post(new ScreenRecordCaptureFinishEvent(userInputId, AnswerList.copyOf(attachmentList)));
                return;
            case 1:
                Intent intent2 = (Intent) this.argument;
                ScreenCapturingService screenCapturingService = (ScreenCapturingService) this.target;
                List attachmentList2 = (List) obj;
                // A cancelled capture drops the attachments without logging a count or reopening
                // the draft.
                if (screenCapturingService.isScreenCapturingCancelled(intent2)) {
                    ((LogBuilder) ScreenCapturingService.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$3", "onSuccess", 434, "ScreenCapturingService.java").log("Success attachments but screen capturing cancelled");
                    return;
                } else if (!attachmentList2.isEmpty()) {
                    Logger logger = ScreenCapturingService.LOGGER;
                    ((LogBuilder) logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$3", "onSuccess", 444, "ScreenCapturingService.java").log("Success attachments of size: %d", attachmentList2.size());
                    // The empty branch logs the same counter 15 with 0, so every success that is
                    // not cancelled records exactly one count.
                    screenCapturingService.metricsLogger.logCount(15, attachmentList2.size());
                    IssueReport issueReport = screenCapturingService.getUserInput(intent2);
                    // Without a stored report there is nothing to attach to, so the service stops
                    // and the attachments are discarded.
                    if (issueReport == null) {
                        ((LogBuilder) logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$3", "onSuccess", 448, "ScreenCapturingService.java").log("Could not get userInput for adding attachment.");
                        screenCapturingService.stopForeground(1);
                        screenCapturingService.stopSelf();
                        return;
                    }
                    ScreenCapturingService.dumpUserInput(issueReport, "ScreenCapturingService before");
                    // The object returned by dynamicMethod is used as a builder, and mergeFrom
                    // fills it with the stored report's fields, so the new attachments are added
                    // alongside what was already saved.
                    ProtoBuilder builder = (ProtoBuilder) issueReport.dynamicMethod(5, null);
                    builder.mergeFrom(issueReport);
                    IssueStatus draft = IssueStatus.DRAFT;
                    // The status is written straight into the builder's message field, so
                    // copyOnWrite must run first whenever that message is not mutable.
                    if (!builder.message.isMutable()) {
                        builder.copyOnWrite();
                    }
                    ((IssueReport) builder.message).status = draft.getNumber();
                    builder.addAllAttachments(attachmentList2);
                    IssueReport issueReport2 = (IssueReport) builder.build();
                    ScreenCapturingService.dumpUserInput(issueReport2, "ScreenCapturingService after");
                    // On this path the rebuilt report reaches the draft screen only inside this
                    // intent; it is not saved through userInputRepository.
                    Intent intent3 = BugReportIntents.createSavedInputIntent(issueReport2);
                    ScreenCaptureUtils.goBackToDraft(screenCapturingService, intent3);
                    return;
                } else {
                    ((LogBuilder) ScreenCapturingService.LOGGER.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenCapturingService$3", "onSuccess", 438, "ScreenCapturingService.java").log("Success attachments is empty");
                    screenCapturingService.metricsLogger.logCount(15, 0L);
                    // With an empty list the report is left unchanged, and the draft reopens from
                    // the original intent.
                    Intent intent4 = screenCapturingService.getBackToDraftIntent(intent2);
                    ScreenCaptureUtils.goBackToDraft(screenCapturingService, intent4);
                    return;
                }
            case 2:
                Intent intent5 = (Intent) this.argument;
                ScreenRecordingService screenRecordingService = (ScreenRecordingService) this.target;
                Attachment attachment = (Attachment) obj;
                // The recording branch receives a single Attachment and repeats the kind 1
                // rebuild, using addAttachment for the one file.
                IssueReport issueReport3 = screenRecordingService.getUserInput(intent5);
                if (issueReport3 == null) {
                    ((LogBuilder) ScreenRecordingService.logger.atWarning()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$3", "onSuccess", 728, "ScreenRecordingService.java").log("Could not get userInput for adding attachment.");
                    screenRecordingService.stopForeground(1);
                    screenRecordingService.stopSelf();
                    return;
                }
                ScreenRecordingService.dumpUserInput(issueReport3, "ScreenRecordingService before");
                ProtoBuilder builder2 = (ProtoBuilder) issueReport3.dynamicMethod(5, null);
                builder2.mergeFrom(issueReport3);
                IssueStatus draft2 = IssueStatus.DRAFT;
                if (!builder2.message.isMutable()) {
                    builder2.copyOnWrite();
                }
                ((IssueReport) builder2.message).status = draft2.getNumber();
                builder2.addAttachment(attachment);
                IssueReport issueReport4 = (IssueReport) builder2.build();
                ScreenRecordingService.dumpUserInput(issueReport4, "ScreenRecordingService after");
                // In the stop-handling case the updated report is saved through userInputRepository
                // instead of opening the draft screen. The service then stops.
                if (BetterBugHelper.getMediaProjectionStopHandling(intent5)) {
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$3", "onSuccess", 740, "ScreenRecordingService.java").log("MediaProjection stop handling");
                    screenRecordingService.userInputRepository.saveUserInput(issueReport4);
                    screenRecordingService.stopForeground(1);
                    screenRecordingService.stopSelf();
                    return;
                }
                Intent intent6 = BugReportIntents.createSavedInputIntent(issueReport4);
                ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$3", "onSuccess", 751, "ScreenRecordingService.java").log("Going back to draft");
                ScreenCaptureUtils.goBackToDraft(screenRecordingService, intent6);
                return;
            case 3:
                Attachment attachment2 = (Attachment) obj;
                ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$4", "onSuccess", 779, "ScreenRecordingService.java").log("Attaching: %s", attachment2 != null ? attachment2.fileName : null);
                ScreenRecordingService attachingService = (ScreenRecordingService) this.target;
                attachingService.stopForeground(1);
                attachingService.stopSelf();
                // The event wraps this single attachment in a one-element list, where kind 0
                // passes the whole list.
                userInputId = BetterBugHelper.getDraftUserInputId((Intent) this.argument);
                attachingService.eventBus.post(new ScreenRecordCaptureFinishEvent(userInputId, AnswerList.of(attachment2)));
                return;
            case 4:
                Void voidResult = (Void) obj;
                JobParameters jobParameters = (JobParameters) this.argument;
                ((UploadJobService) this.target).jobFinished(jobParameters, false);
                return;
            case 5:
                Bitmap bitmap = (Bitmap) obj;
                // getClass throws if the bitmap is null, so setAvatar here only ever receives a
                // non-null Bitmap.
                bitmap.getClass();
                ((AvatarTarget) this.target).setAvatar(bitmap);
                return;
            case 6:
                Boolean bool = (Boolean) obj;
                // The click listener runs with the stored View only for a true result, and the
                // card is dismissed in both cases. A null Boolean would throw on unboxing.
                if (bool.booleanValue()) {
                    ((CardData) this.target).clickListener.onClick((View) this.argument);
                }
                ((CardData) this.target).dismiss();
                return;
            case 7:
                ConfigResponse configResponse = (ConfigResponse) obj;
                ConfigValue configValue = configResponse.configValue;
                // A response without configValue falls back to ConfigValue.DEFAULT_INSTANCE, so
                // readiness then takes the default's enabled flag instead of throwing.
                SurveyStartup.INSTANCE.startupConfigReady = (configValue == null ? ConfigValue.DEFAULT_INSTANCE : configValue).enabled;
                SurveyManager controller = (SurveyManager) this.target;
                controller.onStartupConfigFetched();
                controller.fetchSurvey((SurveyRequest) this.argument);
                return;
            default:
                // The ServiceInfo from the future is passed on together with the IBinder stored at
                // construction.
                ServiceInfo serviceInfo = (ServiceInfo) obj;
                ((ConnectionCallback) this.target).onConnected((IBinder) this.argument, serviceInfo);
                return;
        }
    }
}
