/*
 * Handles bug-report intents one at a time on an IntentService worker, dispatching on the KEY_TYPE
 * extra. Type 1 copies the given URIs into the cache, reports each copy result, and adds the new
 * files as attachments to a draft report. Type 3 checks whether trace files exist alongside the
 * report's pending bugreport and, if so, records the bugreport path on the stored report. It also
 * posts a BugreportWithFileEvent. Any other type throws. onCreate must have run first, since both
 * paths read the database helper, notifier and file utility it takes from the application's
 * component.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.common.inject.HasComponent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppComponent;
import unnamed.AttachmentInfo;
import unnamed.Attachment;
import unnamed.BugreportWithFileEvent;
import unnamed.BugReportFileUtil;
import unnamed.ChangeNotifier;
import unnamed.CopyResultHandler;
import unnamed.DatabaseHelper;
import unnamed.EmptyProtoList;
import unnamed.ErrorLogUtil;
import unnamed.FactorySupplier;
import unnamed.BugReportIntents3;
import unnamed.FeatureFlags;
import unnamed.FilebugConsumer;
import unnamed.IntentFileCopier;
import unnamed.IssuePredicate;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.Logger;
import unnamed.ProtoBuilder;
import unnamed.SelectorFunction;
import unnamed.SwitchedPredicate;
import unnamed.TimestampedNote;
import unnamed.BugHandlingUtil;
import unnamed.UserInputUtil;

public class IntentProcessingIntentService extends IntentService {
  private static final Logger LOGGER =
      Logger.getLogger("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService");
  /**
   * These three are null until onCreate fills them from the application component; changeNotifier
   * is checked for null before use in both paths.
   */
  DatabaseHelper databaseHelper;
  public ChangeNotifier changeNotifier;
  BugReportFileUtil bugReportFileUtil;

  public IntentProcessingIntentService() {
    super(IntentProcessingIntentService.class.getSimpleName());
  }

  /**
   * Returns true only when the configured trace file exists, the report has no trace file name
   * yet, a timestamp can be parsed from the bugreport path, and the trace file was modified no
   * earlier than that timestamp.
   */
  private final boolean needsBugreportTraceFileName(IssueReport issueReport, String bugreportPath) {
    LOGGER.atInfo()
        .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
            "needToSetBugreportWithTraceFileName",
            225,
            "IntentProcessingIntentService.java")
        .log("The bugreportWithTraceFileNamePath is %s", FeatureFlags.getBugreportWithTraceFileNamePath());
    long lastModifiedTime =
        this.bugReportFileUtil.getLastModified(FeatureFlags.getBugreportWithTraceFileNamePath());
    // A last-modified time of 0 is treated as the file being missing.
    if (lastModifiedTime == 0) {
      LOGGER.atInfo()
          .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
              "needToSetBugreportWithTraceFileName",
              231,
              "IntentProcessingIntentService.java")
          .log("Can not get the modified time of Perfetto file");
      return false;
    }
    // An existing name is never overwritten.
    if (!issueReport.bugreportWithTraceFileName.isEmpty()) {
      LOGGER.atInfo()
          .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
              "needToSetBugreportWithTraceFileName",
              236,
              "IntentProcessingIntentService.java")
          .log("UserInput.BugreportWithTraceFileName is not empty");
      return false;
    }
    long timeStampOfName;

    try {
      timeStampOfName = this.bugReportFileUtil.getTimestampFromFileName(bugreportPath);
    } catch (ParseException bugreportName) {
      LOGGER.atSevere()
          .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
              "needToSetBugreportWithTraceFileName",
              244,
              "IntentProcessingIntentService.java")
          .log("Cannot parse bugreport %s",bugreportPath);
      return false;
    }
    LOGGER.atInfo()
        .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
            "needToSetBugreportWithTraceFileName",
            248,
            "IntentProcessingIntentService.java")
        .log("Modified time of Perfetto file = %d", lastModifiedTime);
    LOGGER.atInfo()
        .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
            "needToSetBugreportWithTraceFileName",
            249,
            "IntentProcessingIntentService.java")
        .log("Time stamp of bugreport name = %d", timeStampOfName);
    // Example: a trace modified at 1000 with a bugreport name stamped 900 passes; with a stamp of
    // 1200 the trace predates the bugreport and the check fails.
    if (lastModifiedTime < timeStampOfName) {
      LOGGER.atInfo()
          .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
              "needToSetBugreportWithTraceFileName",
              252,
              "IntentProcessingIntentService.java")
          .log("Trace log is not in bugreport");
      return false;
    }
    return true;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // The application must implement HasComponent and supply an AppComponent, or these casts
    // throw.
    AppComponent component =
        (AppComponent) ((HasComponent) getApplication()).getComponent();
    this.databaseHelper = component.getDatabaseHelper();
    this.changeNotifier = component.getChangeNotifier();
    this.bugReportFileUtil = component.getBugReportFileUtil();
  }

  @Override
  protected final void onHandleIntent(Intent intent) {
    int keyType = intent.getIntExtra("KEY_TYPE", -1);
    if (keyType == 1) {
      String remoteUserInputId = BugReportIntents3.getUserInputId(intent);
      Bundle args = intent.getExtras();
      // An intent with no extras yields an empty list, so nothing is copied.
      ArrayList urisToCopy =
          (args == null ? new ArrayList<Uri>() : args.getParcelableArrayList("KEY_URIS_TO_COPY"));
      // Copies each URI into the cache, calling a CopyResultHandler bound to this report id for
      // each result. The returned AttachmentInfo list holds the copies that were added.
      List addedAttachmentsMaybe = IntentFileCopier.copyUrisToCache(this, this.bugReportFileUtil, urisToCopy, new CopyResultHandler(this, remoteUserInputId, 0));
      if (this.changeNotifier != null) {
        // Only when a notifier exists: the copied entries are mapped to a comparison list, the
        // original URIs are filtered against it, and each remaining URI goes to a FilebugConsumer
        // for this report id.
        List copied =
            (List) addedAttachmentsMaybe.stream().map(new SelectorFunction(13)).collect(Collectors.toList());
        urisToCopy.stream().filter(new SwitchedPredicate(copied, 14))
            .forEach(new FilebugConsumer(this, remoteUserInputId, 5));
      }
      IssueReport issue = BugHandlingUtil.getUserInput(this.databaseHelper.queryUserInput(remoteUserInputId));
      if (issue != null) {
        // An unknown status number becomes UNRECOGNIZED, so only a known DRAFT report gets
        // attachments.
        IssueStatus maybeIssueStatus = IssueStatus.forNumber(issue.status);
        if (null == maybeIssueStatus) {
          maybeIssueStatus = IssueStatus.UNRECOGNIZED;
        }
        if (maybeIssueStatus == IssueStatus.DRAFT) {
          // A builder is seeded from the stored report, and the edits below are saved as a whole
          // new report.
          ProtoBuilder builder =
              (ProtoBuilder) issue.dynamicMethod(5, null);
          builder.mergeFrom(issue);
          // Protobuf-lite builders copy the message before the first write, so a shared instance
          // is never changed; each setter below repeats this check.
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }

          ((IssueReport) builder.message).ccList = EmptyProtoList.INSTANCE;
          builder.addAllAttachments((Iterable) issue.ccList.stream()
              .filter(new IssuePredicate(7)).collect(Collectors.toList()));

          // URIs already attached after that filtering; a newly copied file whose URI string is in
          // this list is skipped.
          ArrayList attachedUris =
              (ArrayList) Collections.unmodifiableList(((IssueReport) builder.message).ccList).stream()
                  .map(new SelectorFunction(14)).collect(Collectors.toCollection(new FactorySupplier(5)));
          int size = addedAttachmentsMaybe.size();
          for (int i = 0; i < size; i++) {
            AttachmentInfo addedAttachment = (AttachmentInfo) addedAttachmentsMaybe.get(i);
            // This list is not updated inside the loop, so the check only compares each copy
            // against attachments that existed before it.
            String addedAttachmentUriString = addedAttachment.uri.toString();
            if (attachedUris.contains(addedAttachmentUriString)) {
              LOGGER.atInfo()
                      .withCallerInfo(
                              "com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                              "copyUrisToLocal",
                              150,
                              "IntentProcessingIntentService.java")
                      .log("Not adding readied attachment%s", addedAttachmentUriString);
            } else {
              ProtoBuilder attachmentBuilder =
                      Attachment.defaultInstance.toBuilder();
              if (!attachmentBuilder.message.isMutable()) {
                attachmentBuilder.makeMutable();
              }
              ((Attachment) attachmentBuilder.message).uri = addedAttachmentUriString;
              String addedAttachmentDisplayName = addedAttachment.displayName;
              if (!attachmentBuilder.message.isMutable()) {
                attachmentBuilder.makeMutable();
              }
              ((Attachment) attachmentBuilder.message).fileName = addedAttachmentDisplayName;
              // The copy's display name becomes the attachment file name, and its file path
              // becomes the description.
              String addedAttachmentDescription = addedAttachment.filePath;
              if (!attachmentBuilder.message.isMutable()) {
                attachmentBuilder.makeMutable();
              }
              ((Attachment) attachmentBuilder.message).description = addedAttachmentDescription;
              BugReportFileUtil fileUtil = this.bugReportFileUtil;
              // MIME type and size are read from the source URI, not from the cached copy.
              Uri sourceUri = addedAttachment.sourceUri;
              String addedAttachmentTypeMaybe = fileUtil.getMimeType(sourceUri);
              if (!attachmentBuilder.message.isMutable()) {
                attachmentBuilder.makeMutable();
              }
              ((Attachment) attachmentBuilder.message).mimeType = addedAttachmentTypeMaybe;
              long addedAttachmentSizeMaybe = this.bugReportFileUtil.getFileSize(sourceUri);
              if (!attachmentBuilder.message.isMutable()) {
                attachmentBuilder.makeMutable();
              }
              ((Attachment) attachmentBuilder.message).fileSize = addedAttachmentSizeMaybe;
              builder.addAttachment((Attachment) attachmentBuilder.build());
            }
          }

          // Saved through UserInputUtil with the notifier, even when every copied file was
          // skipped.
          UserInputUtil.updateUserInput(this.databaseHelper, this.changeNotifier, (IssueReport) builder.build());
        }
      }
      return;
    }
    // Only types 1 and 3 are handled; anything else, including a missing extra (-1), throws.
    if (keyType != 3) {
      throw new IllegalArgumentException(ErrorLogUtil.concat(keyType, "Unknown type: "));
    }
    String remoteUserInputId = BugReportIntents3.getUserInputId(intent);
    // Bit 1 asks for the trace file name check and bit 2 for winscope trace info. Example: a flag
    // of 3 runs both, and 0 runs neither, so nothing is saved.
    int bugreportWithFileFlag = intent.getIntExtra("KEY_BUG_REPORT_WITH_FILE_FLAG", 0);
    LOGGER.atInfo()
            .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                    "setBugreportWithFile",
                    168,
                    "IntentProcessingIntentService.java")
            .log("setBugreportWithFile: bugId = %s, bugreportWithFileFlag:%d",remoteUserInputId, bugreportWithFileFlag);
    IssueReport issue = BugHandlingUtil.getUserInput(this.databaseHelper.queryUserInput(remoteUserInputId));
    if (issue != null) {
      // The pending bugreport path is read from the report's timezoneName field; an empty one ends
      // the handling.
      String bugreportPath = issue.timezoneName;
      if (TextUtils.isEmpty(bugreportPath)) {
        LOGGER.atWarning()
                .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                        "setBugreportWithFile",
                        178,
                        "IntentProcessingIntentService.java")
                .log("No pending bugreport ref");
      } else {
        boolean needToSetBugreportWithTraceFileName = false;
        if ((bugreportWithFileFlag & 1) != 0) {
          needToSetBugreportWithTraceFileName =
                  this.needsBugreportTraceFileName(issue, bugreportPath);
        }
        TimestampedNote winscopeTraceFileInfo = TimestampedNote.defaultInstance;

        if ((bugreportWithFileFlag & 2) != 0) {
          long lastModifiedOfWinscopeFiles = 0L;
          boolean isValidWinscopePathInRepo = false;
          List<String> winscopeFilePaths = FeatureFlags.INSTANCE.get().getWinscopeTraceFilePathList().values;
          // Stops at the first configured winscope path that has a nonzero last-modified time, and
          // that time becomes the note's timestamp.
          for (String trace : winscopeFilePaths) {
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                            "getWinscopeTraceFileInfo",
                            265,
                            "IntentProcessingIntentService.java")
                    .log("The winscopeTraceFilePath is %s", trace);
            lastModifiedOfWinscopeFiles = this.bugReportFileUtil.getLastModified(trace);
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                            "getWinscopeTraceFileInfo",
                            267,
                            "IntentProcessingIntentService.java")
                    .log("The winscopeTraceFileLastModifiedTime is %d", lastModifiedOfWinscopeFiles);
            if (0L != lastModifiedOfWinscopeFiles) {
              isValidWinscopePathInRepo = true;
              break;
            }
          }
          // Winscope info is built only if one such file exists and the report's extraInfo has no
          // text yet; a null extraInfo counts as empty.
          if (!isValidWinscopePathInRepo) {
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                            "getWinscopeTraceFileInfo",
                            275,
                            "IntentProcessingIntentService.java")
                    .log("Can not get the modified time of winscope trace files");
          } else if (!(issue.extraInfo == null ? winscopeTraceFileInfo : issue.extraInfo).text.isEmpty()) {
            LOGGER.atInfo()
                    .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                            "getWinscopeTraceFileInfo",
                            280,
                            "IntentProcessingIntentService.java")
                    .log("Has set UserInput.WinscopeTraceFileInfo");
          } else {
            // The note records the bugreport path, not the winscope file path, together with the
            // trace file's modification time.
            ProtoBuilder builder = winscopeTraceFileInfo.toBuilder();
            if (!builder.message.isMutable()) {
              builder.makeMutable();
            }
            ((TimestampedNote) builder.message).text = bugreportPath;
            if (!builder.message.isMutable()) {
              builder.makeMutable();
            }
            ((TimestampedNote) builder.message).timestamp = lastModifiedOfWinscopeFiles;
            winscopeTraceFileInfo = (TimestampedNote) builder.build();
          }
        }
        // When neither check produced anything, the report is left unchanged.
        if (!needToSetBugreportWithTraceFileName && winscopeTraceFileInfo.text.isEmpty()) {
          LOGGER.atInfo()
                  .withCallerInfo(
                          "com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                          "setBugreportWithFile",
                          199,
                          "IntentProcessingIntentService.java")
                  .log("No need to set info about bugreport with file");
        } else {
          // Without a notifier no event is posted, but the report below is still updated.
          if (changeNotifier != null) {
            if (remoteUserInputId == null) {
                throw new NullPointerException("Null userInputId");
            }
            // When the trace file name check failed, the event carries an empty name rather than
            // the path.
            String bugreportWithTraceFileName = needToSetBugreportWithTraceFileName ? bugreportPath : "";
            if (bugreportWithTraceFileName == null) {
                throw new NullPointerException("Null bugreportWithTraceFileName");
            }
            if (winscopeTraceFileInfo == null) {
                throw new NullPointerException("Null winscopeTraceFileInfo");
            }
            changeNotifier.post(new BugreportWithFileEvent(remoteUserInputId, bugreportWithTraceFileName,
                winscopeTraceFileInfo));
          }

          // Built from the stored report. extraInfo is replaced by winscopeTraceFileInfo only when
          // it holds text; the trace file name is replaced only when the check passed.
          ProtoBuilder updateUserInputBuilder = (ProtoBuilder) issue.dynamicMethod(5, null);
          updateUserInputBuilder.mergeFrom(issue);
          if (needToSetBugreportWithTraceFileName) {
            if (!updateUserInputBuilder.message.isMutable()) {
              updateUserInputBuilder.makeMutable();
            }
            ((IssueReport) updateUserInputBuilder
                    .message).bugreportWithTraceFileName = bugreportPath;
          }
          if (!updateUserInputBuilder.message.isMutable()) {
            updateUserInputBuilder.makeMutable();
          }
          // extraInfo is set only when the winscope note has text, and the 0x100 bit of bitField0
          // is set along with it.
          if (!winscopeTraceFileInfo.text.isEmpty()) {
            ((IssueReport) updateUserInputBuilder
                    .message).extraInfo = winscopeTraceFileInfo;
            ((IssueReport) updateUserInputBuilder
                    .message).bitField0 = ((IssueReport) updateUserInputBuilder
                    .message).bitField0 | 0x100;
          }
          // Saved through UserInputUtil, so the database row and any notifier are both updated
          // from one built report.
          UserInputUtil.updateUserInput(databaseHelper, changeNotifier,
                  (IssueReport) updateUserInputBuilder.build());
        }
      }
    } else {
      // A report id with no stored report only logs a warning.
      LOGGER.atWarning()
              .withCallerInfo("com/google/android/apps/betterbug/filebug/IntentProcessingIntentService",
                      "setBugreportWithFile",
                      172,
                      "IntentProcessingIntentService.java")
              .log("No user input to set info about bugreport with file");
    }
  }
}
