/*
 * Keeps the IssueReport saved in an activity's intent in step with events from the bugreport
 * shortcut flow. Each event handler first returns unless ProfileFeatures.isFromBugreportShortcut
 * accepts the intent, then matches the event against the saved report by its titleText and, for
 * attachment events, by its timezoneName as the pending bug report reference. A matching update is
 * made on a proto builder copy of the report and written back with putSavedUserInput; three of the
 * four handlers also pass it to a foreground service via createBugProtoIntent. startIssueFlow
 * instead rewrites the saved input for a chosen issue type and launches a new activity with it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

import java.util.List;
import java.util.stream.Collectors;

/** Helper class for bugreport shortcut specific logic in {@link BugIntentDialogActivity}. */
public final class BugreportShortcutActivityHelper {

  private static final AppLogger logger = AppLogger
      .forClassName("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper");

  /**
   * Every handler except handleBugUserInputChangeEvent's early checks goes through here, so a
   * missing saved report surfaces as IllegalArgumentException, not a logged warning.
   */
  public static IssueReport getUserInput(Activity activityInterface) {
    IssueReport userInput =
        BugReportIntents3.getSavedUserInput(activityInterface.getIntent());
    if (userInput == null) {
      throw new IllegalArgumentException("User input from bug report shortcut flow is null,"
          + " must be set.");
    }
    return userInput;
  }

  /**
   * Replaces the saved report with the event's report only when both carry the same non-empty
   * titleText; this handler updates the intent but starts no service.
   */
  public static void handleBugUserInputChangeEvent(Activity activityInterface,
      UserInputChangeEvent event) {
    if (!ProfileFeatures.isFromBugreportShortcut(activityInterface.getIntent())) {
      return;
    }
    IssueReport userInput = event.userInput;
    if (userInput == null) {
      logger.atWarning()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleBugUserInputChangeEvent", 146, "BugreportShortcutActivityHelper.java")
          .log("No user input in event");
      return;
    }
    String userInputId = userInput.titleText;
    if (TextUtils.isEmpty(userInputId)) {
      logger.atWarning()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleBugUserInputChangeEvent", 152, "BugreportShortcutActivityHelper.java")
          .log("No user input id in event");
      return;
    }
    // Reached only after the event's own id is known to be non-empty, so equals is never called on
    // null here.
    if (!userInputId.equals(getUserInput(activityInterface).titleText)) {
      logger.atWarning()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleBugUserInputChangeEvent", 158, "BugreportShortcutActivityHelper.java")
          .log("Not matched user input id");
      return;
    }
    logger.atInfo()
        .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
            "handleBugUserInputChangeEvent", 162, "BugreportShortcutActivityHelper.java")
        .log("Update user input in activity's intent.");
    BugReportIntents3.putSavedUserInput(activityInterface.getIntent(), userInput);
  }

  /**
   * Copies the trace file name and trace file info from the event into the saved report, each only
   * when non-empty, then stores and sends the result.
   */
  public static void handleBugreportWithFileEvent(Activity activityInterface,
      BugreportWithFileEvent event) {
    if (!ProfileFeatures.isFromBugreportShortcut(activityInterface.getIntent())) {
      return;
    }
    String userInputId = event.userInputId;
    if (TextUtils.isEmpty(userInputId)) {
      logger.atWarning()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleBugreportWithFileEvent", 114, "BugreportShortcutActivityHelper.java")
          .log("No user input id in event");
      return;
    }
    IssueReport userInput = getUserInput(activityInterface);
    if (!userInputId.equals(userInput.titleText)) {
      logger.atWarning()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleBugreportWithFileEvent", 120, "BugreportShortcutActivityHelper.java")
          .log("Not matched user input id");
      return;
    }
    logger.atInfo()
        .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
            "handleBugreportWithFileEvent", 124, "BugreportShortcutActivityHelper.java")
        .log("Set info about file included in bugreport.");
    // The cast result is filled with mergeFrom so every field not written below keeps its saved
    // value after build().
    ProtoBuilder userInputBuilder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    userInputBuilder.mergeFrom(userInput);
    String bugreportWithTraceFileName = event.bugreportWithTraceFileName;
    if (!TextUtils.isEmpty(bugreportWithTraceFileName)) {
      // copyOnWrite must precede each direct write to instance while it is not mutable; the same
      // guard repeats before every field write in this class.
      if (!userInputBuilder.instance.isMutable()) {
        userInputBuilder.copyOnWrite();
      }
      IssueReport building = (IssueReport) userInputBuilder.instance;
      building.bugreportWithTraceFileName = bugreportWithTraceFileName;
    }
    // event.winscopeTraceFileInfo must be non-null, since its text is read with no check.
    TimestampedNote winscopeTraceFileInfo = event.winscopeTraceFileInfo;
    if (!winscopeTraceFileInfo.text.isEmpty()) {
      if (!userInputBuilder.instance.isMutable()) {
        userInputBuilder.copyOnWrite();
      }
      IssueReport building = (IssueReport) userInputBuilder.instance;
      building.extraInfo = winscopeTraceFileInfo;
      // Bit 0x100 of bitField0 is set together with extraInfo; the trace file name field above is
      // written without any such bit.
      building.bitField0 |= 0x100;
    }
    // The same updated report is stored in the intent and sent to the service, so later events in
    // this activity compare against this version.
    IssueReport updatedUserInput = (IssueReport) userInputBuilder.build();
    BugReportIntents3.putSavedUserInput(activityInterface.getIntent(), updatedUserInput);
    activityInterface
        .startForegroundService(BugReportIntents3.createBugProtoIntent(updatedUserInput));
  }

  /**
   * Only handles an event of type 1 whose ids include the saved titleText and whose non-empty
   * bugreportReference equals the saved timezoneName; it then rebuilds the attachment list around
   * the finished or renamed bug report file.
   */
  public static void
      handleChangingAttachmentEvent(Activity activityInterface,
          BugReportFileUtil fileUtil, AttachmentChangeEvent event) {
    if (!ProfileFeatures.isFromBugreportShortcut(activityInterface.getIntent())) {
      return;
    }
    int changeType = event.type;
    int changeIndex = changeType - 1;
    // type is 1-based: 0 throws (throw null raises NullPointerException), 1 gives changeIndex 0
    // and is handled, and 2 or more give a nonzero index and do nothing.
    if (changeType == 0) {
      throw null;
    }
    if (changeIndex == 0) {
      IssueReport userInput = getUserInput(activityInterface);
      String pendingBugReportRef = userInput.timezoneName;
      IssueStatus status = IssueStatus.forNumber(userInput.status);
      logger.atInfo()
          .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
              "handleChangingAttachmentEvent", 40, "BugreportShortcutActivityHelper.java")
          .log("handleChangingAttachmentEvent userInput status: %s,"
              + " pendingBugReportRef: %s", status == null ? IssueStatus.UNRECOGNIZED : status,
              pendingBugReportRef);
      List userInputIds = event.userInputIds;
      String bugreportReference = event.bugreportReference;
      // All three must hold; e.g. ids containing the title but a reference differing from
      // timezoneName only logs the warning in the else branch.
      if (userInputIds != null && userInputIds.contains(userInput.titleText)
          && !TextUtils.isEmpty(bugreportReference)
          && bugreportReference.equals(pendingBugReportRef)) {
        // An unfinished event logs and returns, leaving the saved report and intent unchanged.
        if (!event.finished) {
          logger.atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
                  "handleChangingAttachmentEvent", 56, "BugreportShortcutActivityHelper.java")
              .log("handleChangingAttachmentEvent: event is not finished");
          return;
        }
        // The registry starts from the saved ccList, so entries other than the pending bug report
        // are kept.
        AttachmentRegistry attachmentRegistry = new AttachmentRegistry();
        attachmentRegistry.loadAttachments(userInput.ccList);
        Uri originalAttachment =
            fileUtil.getUriForFileName(pendingBugReportRef);
        String renamedAttachment = event.newBugReportName;
        // A non-empty new name different from the reference swaps entries: with reference a.zip
        // and new name b.zip, a.zip's URI is removed and b.zip is registered; otherwise the
        // original file is registered as the finished attachment.
        if (!TextUtils.isEmpty(renamedAttachment)
            && !renamedAttachment.equals(bugreportReference)) {
          Uri renamedUri = fileUtil.getUriForFileName(renamedAttachment);
          logger.atInfo()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
                  "handleChangingAttachmentEvent", 66, "BugreportShortcutActivityHelper.java")
              .log("handleChangingAttachmentEvent: Replace bug report reference"
                  + " with new renamed attachment: (%s, %s), original attachment: (%s, %s)",
                  renamedAttachment, renamedUri, bugreportReference, originalAttachment);
          // Replace current renamed bugreport with the updated attachment.
          attachmentRegistry.removeAttachment(originalAttachment);
          attachmentRegistry.registerNewAttachment(fileUtil, renamedUri, renamedUri,
              fileUtil.getBugReportFile(renamedAttachment).getAbsolutePath(),
              renamedAttachment);
        } else {
          logger.atInfo()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
                  "handleChangingAttachmentEvent", 78, "BugreportShortcutActivityHelper.java")
              .log("handleChangingAttachmentEvent: Replace bug report"
                  + " reference with finished attachment.");
          attachmentRegistry.registerNewAttachment(fileUtil,
              originalAttachment, originalAttachment,
              fileUtil.getBugReportFile(pendingBugReportRef).getAbsolutePath(),
              pendingBugReportRef);
        }
        ProtoBuilder userInputBuilder = (ProtoBuilder) userInput.dynamicMethod(5, null);
        userInputBuilder.mergeFrom(userInput);
        if (!userInputBuilder.instance.isMutable()) {
          userInputBuilder.copyOnWrite();
        }
        ((IssueReport) userInputBuilder.instance).timezoneName =
            IssueReport.defaultInstance.timezoneName;
        if (!userInputBuilder.instance.isMutable()) {
          userInputBuilder.copyOnWrite();
        }
        ((IssueReport) userInputBuilder.instance).ccList = EmptyProtoList.INSTANCE;
        userInputBuilder.addAllAttachments(attachmentRegistry.getAttachments());
        IssueReport updatedUserInput = (IssueReport) userInputBuilder.build();
        BugReportIntents3.putSavedUserInput(activityInterface.getIntent(), updatedUserInput);
        activityInterface.startForegroundService(
            BugReportIntents3.createBugProtoIntent(updatedUserInput));
      } else {
        logger.atWarning()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
                "handleChangingAttachmentEvent", 49, "BugreportShortcutActivityHelper.java")
            .log("handleChangingAttachmentEvent: Not matched user"
                + " input id or bugreport reference");
      }
    }
  }

  /**
   * Drops the pending reference and filters ccList with ReferenceFilter; unlike the other
   * handlers, a mismatched id or reference throws instead of logging.
   */
  public static void handleClearPendingBugreportReferenceEvent(Activity activityInterface,
      ClearReferenceEvent event) {
    if (!ProfileFeatures.isFromBugreportShortcut(activityInterface.getIntent())) {
      return;
    }
    IssueReport userInput = getUserInput(activityInterface);
    List userInputIds = event.userInputIds;
    String bugreportReference = event.bugreportReference;

    if (userInputIds == null || !userInputIds.contains(userInput.titleText)
        || TextUtils.isEmpty(bugreportReference)
        || !bugreportReference.equals(userInput.timezoneName)) {
      // This should not happen.
      throw new IllegalArgumentException("Should have matched user input Id and bugreport"
          + " reference");
    }
    logger.atInfo()
        .withLogSite("com/google/android/apps/betterbug/filebug/BugreportShortcutActivityHelper",
            "handleClearPendingBugreportReferenceEvent", 190,
            "BugreportShortcutActivityHelper.java")
        .log("Clear bugreport reference and related generating bugreport attachment"
            + " in UserInput.");
    ProtoBuilder userInputBuilder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    userInputBuilder.mergeFrom(userInput);
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).ccList = EmptyProtoList.INSTANCE;
    // The stream reads the original userInput's ccList, not the builder's, so emptying the
    // builder's list just above does not lose the entries being filtered.
    userInputBuilder.addAllAttachments((Iterable) userInput.ccList.stream()
        .filter(new ReferenceFilter(bugreportReference, 4))
        .collect(Collectors.toList()));
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).timezoneName =
        IssueReport.defaultInstance.timezoneName;
    IssueReport updatedUserInput = (IssueReport) userInputBuilder.build();
    BugReportIntents3.putSavedUserInput(activityInterface.getIntent(), updatedUserInput);
    activityInterface.startForegroundService(BugReportIntents3.createBugProtoIntent(updatedUserInput));
  }

  /** Starts new issue report flow with specific issue type. */
  public static void startIssueFlow(BugIntentDialogActivity activity, IssueType type) {
    // isCDI sets four things below: fromNotification, useSetupWizard, the value 6 or 2 passed to
    // toCrossDeviceTypeNumber, and modelName as Build.MODEL or empty.
    boolean isCDI = type.equals(IssueType.CROSS_DEVICE_ISSUE);
    // Must be present: it is dereferenced without the null check that getUserInput performs.
    IssueReport savedUserInput =
        BugReportIntents3.getSavedUserInput(activity.getIntent());
    ProtoBuilder userInputBuilder = (ProtoBuilder) savedUserInput.dynamicMethod(5, null);
    userInputBuilder.mergeFrom(savedUserInput);
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).issueType = type.getNumber();
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).fromNotification = isCDI;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).useSetupWizard = isCDI;
    int eventType = isCDI ? 6 : 2;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(eventType);
    String deviceModel;
    if (isCDI) {
      deviceModel = Build.MODEL;
    } else {
      deviceModel = "";
    }
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).modelName = deviceModel;
    // The rebuilt input goes to the new activity with EXTRA_NEW_CROSS_DEVICE_ISSUE equal to isCDI;
    // the saved input in this activity's intent is left unchanged.
    activity.startActivity(
        BugReportIntents.createSavedInputIntent((IssueReport) userInputBuilder.build())
            .putExtra("EXTRA_NEW_CROSS_DEVICE_ISSUE", isCDI));
    activity.finishIfNotShareFlow();
  }
}
