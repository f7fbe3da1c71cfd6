/*
 * Finishes a deeplink bug upload once attachment copying completes. It registers each copied
 * attachment on the request builder, builds the report and checks its estimated size. When the
 * alternate upload path is off, an oversized report raises a warning notification, logs a metrics
 * message and stops the service instead of sending. Otherwise an optional background task is
 * started for eligible reports and user input is saved. The report is then sent either after
 * waiting for a bug report with the original intent or right away, as forwardIntent chooses.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentUploadCallback
    implements ResultCallback2 {
  public final DeeplinkHandlerService service;
  public final ProtoBuilder requestBuilder;
  /**
   * Chooses the send path at the end of onComplete: true waits for a bug report using intent,
   * false sends the report at once.
   */
  public final boolean forwardIntent;
  /**
   * Read only on the waiting send path.
   */
  public final Intent intent;

  public AttachmentUploadCallback(DeeplinkHandlerService service, ProtoBuilder requestBuilder, boolean forwardIntent, Intent intent) {
    this.service = service;
    this.requestBuilder = requestBuilder;
    this.forwardIntent = forwardIntent;
    this.intent = intent;
  }

  @Override
  public final void onComplete(ResultSource result) {
    // A failed copy ends here after logging, so nothing is registered or sent.
    if (result.getException() != null) {
      DeeplinkHandlerService.LOGGER.atSevere().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1062, "DeeplinkHandlerService.java").log("Failed to copy files to cache");
      return;
    }
    List<AttachmentInfo> attachmentList = (ArrayList<AttachmentInfo>) result.getResult();
    // One registry is shared by every attachment in the list, so all registrations go through the
    // same instance.
    AttachmentRegistry registry = new AttachmentRegistry();
    for (int i = 0, size = attachmentList.size();
        i < size; i++) {
      AttachmentInfo attachment = attachmentList.get(i);
      DeeplinkHandlerService.LOGGER.atInfo()
          .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1067, "DeeplinkHandlerService.java").log("add attachment: %s", attachment.attachmentType);
      requestBuilder.addAttachment(registry.registerNewAttachment(service.fileManager, attachment.uri, attachment.previewUri, attachment.readableName, attachment.attachmentType));
    }
    // Built only after all attachments are added, so the size estimate below covers all of them.
    IssueReport builtReport = (IssueReport) requestBuilder.build();
    long fileSize = ErrorLogUtil.estimateBugSize(builtReport);
    // With this upload path enabled, the size is only logged and no limit is applied.
    if (MiscUtils.useScottyUpload()) {
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "checkLargeAttachment", 1184, "DeeplinkHandlerService.java").log("fileSize=%d", fileSize);
    } else {
      DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "checkLargeAttachment", 1188, "DeeplinkHandlerService.java").log("fileSize=%d, maxSize=%d", fileSize, ExperimentalFeatureFlagsHolder.maxAttachmentSizeBytes());
      // The check is strictly greater-than: with a limit of 1000 bytes, an estimate of 1000
      // continues and an estimate of 1001 stops here.
      if (fileSize > ExperimentalFeatureFlagsHolder.maxAttachmentSizeBytes()) {
        DeeplinkHandlerService.LOGGER.atSevere().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "checkLargeAttachment", 1190, "DeeplinkHandlerService.java").log("Total attachment size is too large");
        service.showWarningNotification(R.string.attachments_too_large_title);
        service.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_TOTAL_ATTACHMENT_IS_TOO_LARGE);
        MetricsLogger metricsLogger = service.clearcutLogger;
        ProtoBuilder issueListQuery = IssueListQuery.DEFAULT_INSTANCE.createBuilder();
        ProtoBuilder sessionStateOptional = SessionStateMessage.defaultInstance.createBuilder();
        // Each field write below is preceded by this mutability check and copyOnWrite call, so no
        // write goes into an instance that is not mutable.
        if (!sessionStateOptional.instance.isMutable()) {
          sessionStateOptional.copyOnWrite();
        }
        ProtoMessage sessionStateMessageOptional = sessionStateOptional.instance;
        ((SessionStateMessage) sessionStateMessageOptional).enabled = false;
        if (!sessionStateMessageOptional.isMutable()) {
          sessionStateOptional.copyOnWrite();
        }
        ((SessionStateMessage) sessionStateOptional.instance).code = ErrorLogUtil.encodeEnum(5);
        IssueFilterSettings summary = UserInputUtil.buildSummary(builtReport);
        if (!sessionStateOptional.instance.isMutable()) {
          sessionStateOptional.copyOnWrite();
        }
        ProtoMessage sessionStateProto = sessionStateOptional.instance;
        SessionStateMessage sessionState = (SessionStateMessage) sessionStateProto;
        summary.getClass();
        sessionState.config = summary;
        // Marks config as set in presenceBits; query.flags below does the same for sortOrder with
        // bit 2.
        sessionState.presenceBits |= 1;
        if (!sessionStateProto.isMutable()) {
          sessionStateOptional.copyOnWrite();
        }
        ((SessionStateMessage) sessionStateOptional.instance).startTime = fileSize;
        if (!issueListQuery.instance.isMutable()) {
          issueListQuery.copyOnWrite();
        }
        IssueListQuery query = (IssueListQuery) issueListQuery.instance;
        SessionStateMessage sessionState2 = (SessionStateMessage) sessionStateOptional.build();
        sessionState2.getClass();
        query.sortOrder = sessionState2;
        query.flags |= 2;
        metricsLogger.log((IssueListQuery) issueListQuery.build());
        // Removes the foreground notification and ends the service, so no send happens for this
        // report.
        service.stopForeground(true);
        service.stopSelf();
        return;
      }
    }
    // For eligible reports, a task of kind 19 runs on the service executor. Its task only gets log
    // listeners, so the send below does not wait for it.
    if (UserInputUtil.isSecondaryEligible(builtReport)) {
      HeartBeatStore refreshTaskSource = new HeartBeatStore((byte[]) null);
      service.executor.execute(new TaskRunnable((Object) service, (Object) builtReport, (Object) refreshTaskSource, 19, (short[]) null));
      ResultSource task = (ResultSource) refreshTaskSource.delegate;
      task.addSuccessListener(new SuccessLogCallback(2));
      task.addFailureListener(new FailureDispatcher(3));
    }
    boolean innerForwardIntent = forwardIntent;
    // User input is saved before either send path starts.
    service.saveUserInput(builtReport);
    DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1092, "DeeplinkHandlerService.java").log("Upload bug with attachments");
    service.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_SEND);
    if (innerForwardIntent) {
      service.waitForBugReportAndSend(service.getApplicationContext(), builtReport, SystemClock.elapsedRealtime(), intent);
    } else {
      service.sendNormalBug(builtReport, false);
    }
  }
}
