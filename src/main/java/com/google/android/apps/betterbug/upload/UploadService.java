/*
 * Runs bug-report uploads as a started, unbindable Android service. An upload intent carries a
 * serialized IssueReport and a body string; onStartCommand parses them and either starts the
 * upload at once or first tries a silent sign-in whose callback continues later. startUpload
 * counts the attempt, stamps its start time, promotes the service to the foreground and runs the
 * upload on the executor, with the outcome delivered to listeners. completeTask finishes a job: it
 * sets the report's final status, logs metrics and posts the result notification. activeJobIds
 * links the two: startUpload adds a report title and completeTask removes it, leaving the
 * foreground once the set is empty.
 */
package com.google.android.apps.betterbug.upload;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.android.apps.common.inject.HasComponent;

import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import unnamed.ibt;
import unnamed.ErrorLogUtil;
import unnamed.ab$$ExternalSyntheticApiModelOutline1;
import unnamed.BetterBugHelper;
import unnamed.SignInManager;
import unnamed.AppComponent;
import unnamed.TaskFailureHandler;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.UploadRunnable;
import unnamed.UploadResultCallback;
import unnamed.UploadFailureListener;
import unnamed.UploadHelper;
import unnamed.UploadNotifier;
import unnamed.UserInputUtil;
import unnamed.SessionStateMessage;
import unnamed.LogEventCode;
import unnamed.HeartBeatStore;
import unnamed.ResultSource;
import unnamed.MetricsLogger;
import unnamed.Preconditions2;
import unnamed.LoggerFactory;
import unnamed.ExtensionRegistry;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.InvalidProtocolException;
import unnamed.Defaults;
import unnamed.Timestamp;
import unnamed.FeatureFlags;
import unnamed.BugReportIntents3;
import unnamed.MiscUtils;

/** Uploads a bug report. Notifies when the bug is successfully sent or failed. */
public class UploadService extends Service {

  public static final LoggerFactory logger =
      LoggerFactory.getLogger("com/google/android/apps/betterbug/upload/UploadService");

  /**
   * This and the other injected fields are filled in onCreate; they are null until then.
   */
  SignInManager accountManager;
  public UploadHelper uploadHelper;
  public MetricsLogger metricsLogger;
  ExecutorService executor;
  UploadNotifier uploadNotifier;

  /**
   * Report titles of uploads in flight. Because it is a set, two jobs with the same title count
   * once, so the first to finish can take the service out of the foreground.
   */
  private final Set activeJobIds = new HashSet<>(4);

  @Override
  public final IBinder onBind(Intent intent) {
    // Only started through intents; any bind attempt throws.
    throw new IllegalArgumentException("Not to be bound.");
  }

  @Override
  public final void onCreate() {
    super.onCreate();

    // The application must implement HasComponent, otherwise this cast throws ClassCastException.
    AppComponent appComponent = (AppComponent) ((HasComponent) getApplication()).getComponent();
    // These getClass calls act as null checks, throwing NullPointerException for a missing
    // dependency; the upload helper and notifier are not checked.
    appComponent.getClass();
    appComponent.getApplicationContext().getClass();
    SignInManager signInManager = appComponent.getSignInManager();
    signInManager.getClass();
    accountManager = signInManager;
    MetricsLogger logger1 = appComponent.getMetricsLogger();
    logger1.getClass();
    metricsLogger = logger1;
    ExecutorService executor1 = appComponent.getExecutorService();
    executor1.getClass();
    executor = executor1;
    uploadHelper = appComponent.getUploadHelper();
    uploadNotifier = appComponent.getUploadNotifier();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // Calling equals on the literal means an intent with a null action is also dropped rather than
    // throwing.
    if (!"com.google.android.apps.betterbug.upload.UploadService.ACTION_UPLOAD"
        .equals(intent.getAction())) {
      (logger.atWarning())
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/upload/UploadService", "onStartCommand", 82,
                  "UploadService.java")
          .log("Dropping unknown intent into the service.");
      stopSelf();
      return START_NOT_STICKY;
    }

    // Parse data passed through the intent.
    byte[] userInputBytes = BetterBugHelper.getUserInputExtra(intent);
    String intentExtra = intent.getStringExtra("KEY_BUG_BODY");
    // Both extras are required; a missing one throws from onStartCommand instead of stopping
    // quietly.
    if (userInputBytes == null || intentExtra == null) {
      throw new IllegalArgumentException("UserInput, BugBody must be set.");
    }
    byte[] userInput = BetterBugHelper.getUserInputExtra(intent);
    IssueReport extensionLite;

    try {
      // Parsed against the IssueReport default instance with an empty extension registry and then
      // checked; a protocol error is rethrown as IllegalArgumentException.
      ProtoMessage abstractMessageLite =
          ProtoMessage.parsePartialFrom(
              IssueReport.defaultInstance, userInput, 0, userInput.length,
              ExtensionRegistry.EMPTY_REGISTRY);
      ProtoMessage.checkInitialized(abstractMessageLite);
      extensionLite = (IssueReport) abstractMessageLite;
    } catch (InvalidProtocolException invalidProtocolException) {
      throw new IllegalArgumentException("Malformed UserInput.", invalidProtocolException);
    }

    // Later edits go to this builder, which is seeded by merging the parsed report into it.
    ProtoBuilder builder =
        ((ProtoBuilder) extensionLite.dynamicMethod(5, null));
    builder.mergeFrom(extensionLite);
    // Try to silent sign in if needed.
    if (!((IssueReport) builder.message).silentUpload) {
      // A non-silent upload with nobody signed in is deferred: the callback and failure handler on
      // the sign-in result take over, and returning here keeps startUpload from also running now.
      if (!accountManager.isSignedIn()) {
        (logger.atWarning())
                .withInjectedLogSite(
                    "com/google/android/apps/betterbug/upload/UploadService", "onStartCommand", 96,
                    "UploadService.java")
            .log("Not signed in, trying silent sign in.");
        ResultSource future = accountManager.pickDefaultAccount();
        future.addCallback(new UploadResultCallback(this, builder, intentExtra, 0));
        future.addFailureListener(new TaskFailureHandler(this, builder, 3));
        return START_NOT_STICKY;
      }
    }

    // Reached for silent uploads or when already signed in.
    startUpload(builder, intentExtra);

    return START_NOT_STICKY;
  }

  public final void startUpload(ProtoBuilder builder, String gnpExtension) {
    Notification localFile;
    // The progress-style initial notification needs both the feature flag and Android S or later;
    // otherwise the plain ongoing notification is used.
    if (FeatureFlags.isShowProgressOnUploadNotificationEnabled()
        && ErrorLogUtil.isAtLeastS()) {
      localFile = uploadNotifier.buildInitialNotification((IssueReport) builder.build());
    } else {
      localFile = uploadNotifier.getOngoingNotification((IssueReport) builder.build());
    }
    ResultSource future1;
    ProtoBuilder builderResult2;
    // One fresh session builder is shared by the runnable, the failure listener and the result
    // callback of this attempt.
    ProtoBuilder makeYourOwnLabelResult2 = SessionStateMessage.defaultInstance.createBuilder();
    // Added before startForeground so the matching removal in completeTask can decide when to
    // leave the foreground.
    activeJobIds.add(((IssueReport) builder.message).titleText);
    // The stored attempt count plus one, so a report that had 2 attempts now records 3.
    long attempts = 1;
    attempts += (long) ((IssueReport) builder.message).uploadAttempts;
    if (!builder.message.isMutable()) {
      builder.makeMutable();
    }
    ((IssueReport) builder.message).uploadAttempts = (int) attempts;
    // A start time is appended only when the list holds exactly one timestamp per earlier attempt.
    // With 3 attempts and 2 stored times, entries 0 and 1 are copied and now goes into index 2;
    // with any other count no time is recorded.
    if ((long) ((IssueReport) builder.message).attachmentList.size() == ((IssueReport) builder.message).uploadAttempts + -1) {
      // Record the start time of this attempt after the times of the earlier attempts.
      int i = 0;
      Timestamp[] attachmentArray = new Timestamp[((IssueReport) builder.message).uploadAttempts];
      while (true) {
        if (i >= ((IssueReport) builder.message).uploadAttempts + -1L) break;
        Timestamp attachment = builder.getAttachmentAt(i);
        attachmentArray[i] = attachment;
        i++;
      }
      int myInt = ((IssueReport) builder.message).uploadAttempts;
      ProtoBuilder future = Timestamp.DEFAULT_INSTANCE.createBuilder();
      // Only whole seconds are stored; the nanos field keeps its default.
      long startTimestamp = Instant.now().getEpochSecond();
      if (!future.message.isMutable()) {
        future.makeMutable();
      }
      Timestamp timestamp = (Timestamp) future.message;
      int i3 = myInt - 1;
      timestamp.seconds = startTimestamp;
      builderResult2 = future;
      Timestamp build = (Timestamp) builderResult2.build();
      attachmentArray[i3] = build;
      if (!builder.message.isMutable()) {
        builder.makeMutable();
      }
      ((IssueReport) builder.message).attachmentList = Defaults.EMPTY;
      builder.addAllAttachment(Arrays.asList(attachmentArray));
    }
    // The notification id comes from the title's hash, so reports with equal titles share one
    // notification.
    startForeground(((IssueReport) builder.message).titleText.hashCode(), localFile);

    final IssueReport build = (IssueReport) builder.build();
    HeartBeatStore cache = new HeartBeatStore((byte[]) null);
    // makeYourOwnLabelResult2 is shared by the runnable and both listeners. The runnable's outcome
    // arrives through cache.delegate.
    executor.execute(new UploadRunnable(this, build, gnpExtension, makeYourOwnLabelResult2, cache, 2));
    future1 = (ResultSource) cache.delegate;
    // The failure listener runs on the same executor; the result callback is registered separately
    // with the same session builder.
    future1.addListener(executor, new UploadFailureListener(this, builder, makeYourOwnLabelResult2));
    future1.addCallback(new UploadResultCallback(this, makeYourOwnLabelResult2, builder, 2));
  }

  /**
   * States 0, 3 and 4 count as success, state 1 as a retriable failure and any other value as a
   * non-retriable failure. attr becomes the report's build name on success, and gnpExtension may
   * replace the report's text.
   */
  public final void completeTask(ProtoBuilder builder, String attr, String gnpExtension, int state, String errorMessage) {

    if (state == 0
        || state == 3
        || state == 4) {
      // Cross-device reports also log whether they came from the initiating or the receiving
      // device; type 2 is checked before type 3, and type 1 is the fallback when neither flag is
      // set.
      metricsLogger.logEvent(LogEventCode.UPLOAD_SUCCESS_NO_RETRY);
      if (((IssueReport) builder.message).crossDevice) {
        if (((IssueReport) builder.message).initiatingDevice) {
          metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_INITIATING_DEVICE_SUCCESSFUL);
          if (((IssueReport) builder.message).crossDeviceType2) {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_INITIATING_DEVICE_SUCCESSFUL);
          } else if (((IssueReport) builder.message).crossDeviceType3) {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_INITIATING_DEVICE_SUCCESSFUL);
          } else {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_INITIATING_DEVICE_SUCCESSFUL);
          }
        } else {
          metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          if (((IssueReport) builder.message).crossDeviceType2) {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          } else if (((IssueReport) builder.message).crossDeviceType3) {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          } else {
            metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          }
        }
      }

      // Update the report status to COMPLETED.
      int intCompleted = IssueStatus.COMPLETED.getNumber();
      if (!builder.message.isMutable()) {
        builder.makeMutable();
      }
      ((IssueReport) builder.message).status = intCompleted;
      uploadHelper.logAttachmentReportType(builder);

      // Also update the endTime to now.
      long epochMilli = Instant.now().toEpochMilli();
      ProtoBuilder makeYourOwnLabelResult = Timestamp.DEFAULT_INSTANCE.createBuilder();
      // Integer division truncates, so 12345 ms becomes 12 seconds.
      long seconds = epochMilli / 1000L;
      if (!makeYourOwnLabelResult.message.isMutable()) {
        makeYourOwnLabelResult.makeMutable();
      }
      ((Timestamp) makeYourOwnLabelResult.message).seconds = seconds;
      Timestamp currentTimestamp = (Timestamp) makeYourOwnLabelResult.build();
      if (state == 3
          || state == 4) {
        // States 3 and 4 require a non-empty build name, which is run through
        // Preconditions2.checkNotEmpty.
        attr = Preconditions2.checkNotEmpty(attr);
      }
      (logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadService", "completeTask", 273, "UploadService.java").logVarargs("Bug %s has been uploaded, clock.currentTimeMillis = %d, currentTimeSeconds = %d", attr, epochMilli, currentTimestamp.seconds);

      if (!builder.message.isMutable()) {
        builder.makeMutable();
      }
      IssueReport abstractMessageLite = (IssueReport) builder.message;
      currentTimestamp.getClass();
      // The end time is stored together with bit value 2 in bitField0.
      abstractMessageLite.endTime = (ibt) currentTimestamp;
      abstractMessageLite.bitField0 |= 2;

      if (!abstractMessageLite.isMutable()) {
        builder.makeMutable();
      }
      attr.getClass();
      ((IssueReport) builder.message).buildName = attr;
    } else {
      if (MiscUtils.useScottyUpload()) {
        // Continue with the stored copy of the report if there is one.
        ProtoBuilder freshBuilder = uploadHelper.getUserInputBuilderById(((IssueReport) builder.message).titleText);

        if (!((IssueReport) freshBuilder.message).titleText.isEmpty()) {
          builder = freshBuilder;
          attr = ((IssueReport) builder.message).buildName;
        }

        // Non-retriable: FAILED when there is no build name, PENDING_SCOTTY otherwise, and the
        // error message is kept in sourceText.
        if (state != 1) {
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_NON_RETRIABLE);
          int queuedStatus = ((IssueReport) builder.message).buildName.isEmpty()
                ? IssueStatus.FAILED.getNumber()
                : IssueStatus.PENDING_SCOTTY.getNumber();
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          ((IssueReport) builder.message).status = queuedStatus;
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          errorMessage.getClass();
          ((IssueReport) builder.message).sourceText = errorMessage;
        } else {
          // Retriable: QUEUED when there is no build name, QUEUED_SCOTTY otherwise; no error
          // message is stored.
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_SCHEDULED);
          int queuedStatus = ((IssueReport) builder.message).buildName.isEmpty()
                  ? IssueStatus.QUEUED.getNumber()
                  : IssueStatus.QUEUED_SCOTTY.getNumber();
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          ((IssueReport) builder.message).status = queuedStatus;
        }
      } else {
        // Update the report status to FAILED or QUEUED.
        if (state != 1) {
          // Without Scotty the choice is only FAILED with the error message, or QUEUED for a
          // retriable failure.
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_NON_RETRIABLE);
          int queuedStatus = IssueStatus.FAILED.getNumber();
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          ((IssueReport) builder.message).status = queuedStatus;
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          errorMessage.getClass();
          ((IssueReport) builder.message).sourceText = errorMessage;
        } else {
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_SCHEDULED);
          int queuedStatus = IssueStatus.QUEUED.getNumber();
          if (!builder.message.isMutable()) {
            builder.makeMutable();
          }
          ((IssueReport) builder.message).status = queuedStatus;
        }
      }
    }
    // Potentially update the actual text of this report.
    if (!TextUtils.isEmpty(gnpExtension)
        && UserInputUtil.isMaxFrequency((IssueReport) builder.build())) {
      if (!builder.message.isMutable()) {
        builder.makeMutable();
      }
      gnpExtension.getClass();
      ((IssueReport) builder.message).actualText = gnpExtension;
    }

    // The finished report is built into an intent and passed on together with the service.
    ab$$ExternalSyntheticApiModelOutline1.m(this, BugReportIntents3.createBugProtoIntent((IssueReport) builder.build()));
    // Uses the final state and attr, which the stored copy may have replaced.
    uploadNotifier.showResultNotification(
        (IssueReport) builder.build(), state, attr);

    // Removal uses the title of the current builder, which may be the stored copy.
    String jobId = ((IssueReport) (builder.message)).titleText;

    Set set = activeJobIds;
    set.remove(jobId);
    if (set.isEmpty()) {
      (logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadService", "stopForegroundIfAllDone", 336, "UploadService.java").log("All jobs completed. Remove from foreground.");
      // Passing false keeps the result notification showing; the service is not stopped here.
      stopForeground(false);
    }
  }
}
