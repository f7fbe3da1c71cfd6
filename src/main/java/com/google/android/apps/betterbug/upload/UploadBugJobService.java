/*
 * Runs one bug-report upload as a scheduled job and writes the outcome back onto the report.
 * onStartJob starts a new UploadBugTask on the injected executor. uploadUserInput is the upload
 * step: it takes the job parameters, a report builder and an email. It raises the retry count,
 * attaches a job notification, marks the report IN_TRANSIT and sends it through UploadHelper. On
 * success it calls completeTask, which picks a completed, queued or failed status, updates the
 * notification and sends the final report out again. onCreate must run first, because it sets the
 * collaborators the other methods read.
 */
package com.google.android.apps.betterbug.upload;

import android.app.Notification;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.apps.common.inject.HasComponent;

import java.time.Instant;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.ibt;
import unnamed.ErrorLogUtil;
import unnamed.SignInManager;
import unnamed.AppComponent;
import unnamed.PredicateGroup;
import unnamed.ProfileFeatures;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.UploadBugTask;
import unnamed.StateCheckRunnable;
import unnamed.UploadRunnable;
import unnamed.SignInTokenException;
import unnamed.UploadHelper;
import unnamed.UploadNotifier;
import unnamed.UserInputUtil;
import unnamed.IssueListQuery;
import unnamed.SessionStateMessage;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.Preconditions2;
import unnamed.LoggerFactory;
import unnamed.ProtoBuilder;
import unnamed.EmptyProtoList;
import unnamed.ProtoTimestamp;
import unnamed.TimestampFactory;
import unnamed.FeatureFlags;
import unnamed.BugReportIntents3;
import unnamed.MiscUtils;

/**
 * A {@link JobService} that performs bug report uploads.
 */
public class UploadBugJobService extends JobService {
  public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/upload/UploadBugJobService");

  /**
   * Executor on which onStartJob runs each UploadBugTask; set from the app component in onCreate.
   */
  public ExecutorService executor;

  public SignInManager settings;

  /**
   * Uploads the report, fetches issue titles, builds failure text and looks up stored reports by
   * titleText.
   */
  public UploadHelper uploader;

  /**
   * Builds both the in-progress job notification and the final result notification.
   */
  public UploadNotifier notificationHelper;

  public MetricsLogger metricsLogger;

  /**
   * Replaced by each onStartJob; onStopJob cancels whichever task is stored at that moment.
   */
  UploadBugTask uploadTask;

  /** Keeps the reference to the current userinput. */
  public IssueReport currentInput;

  @Override
  public final void onCreate() {
    super.onCreate();
    // The Application must implement HasComponent and supply an AppComponent, or these casts throw
    // ClassCastException.
    AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
    // The application context is fetched only to fail fast with NullPointerException if it is
    // missing; the value is discarded.
    Objects.requireNonNull(component.getApplicationContext());
    settings = Objects.requireNonNull(component.getSignInManager());
    metricsLogger = Objects.requireNonNull(component.getMetricsLogger());
    executor = Objects.requireNonNull(component.getExecutorService());
    // The upload helper and notifier are stored without the null checks applied to the three
    // fields above.
    uploader = component.getUploadHelper();
    notificationHelper = component.getUploadNotifier();
  }

  @Override
  public final boolean onStartJob(JobParameters params) {
    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService", "onStartJob", 81,
            "UploadBugJobService.java")
        .log("UploadBugJobService job %d started", params.getJobId());
    // A fresh task is made for every job start and is given this service and the job parameters.
    uploadTask = new UploadBugTask(this, getApplicationContext(), params);
    uploadTask.executeOnExecutor(executor);
    // Returning true tells JobScheduler the work goes on after this method returns, so the job
    // stays active until it is finished or stopped.
    return true;
  }

  @Override
  public final boolean onStopJob(JobParameters params) {
    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService", "onStopJob", 94,
            "UploadBugJobService.java")
        .log("UploadBugJobService job %d stopped because %d", params.getJobId(),
      params.getStopReason());
    // Cancels the running task with interruption; returning false asks JobScheduler not to
    // reschedule the job.
    uploadTask.cancel(true);
    return false;
  }

  public final void uploadUserInput(JobParameters params, ProtoBuilder userinput, String emailAddress) {
    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService", "uploadUserInput", 196,
            "UploadBugJobService.java")
        .log("Upload userInput started, id: %s", ((IssueReport) userinput.instance).titleText);

    Notification notification;
    // The progress-style initial notification is used only when the flag is on and isAtLeastS
    // holds. Both variants are built from the report before its retry count changes.
    if (FeatureFlags.isShowProgressOnUploadNotificationEnabled() && ErrorLogUtil.isAtLeastS()) {
      notification = notificationHelper.buildInitialNotification((IssueReport) userinput.build());
    } else {
      notification = notificationHelper.getOngoingNotification((IssueReport) userinput.build());
    }

    // The notification id is titleText.hashCode(), so the same titleText always maps to the same
    // id; the trailing 0 is the end-of-job notification policy.
    setNotification(params, ((IssueReport) userinput.instance).titleText.hashCode(), notification, 0);

    // The count is raised before the upload, so a first attempt stores 1; the long sum is narrowed
    // back to int when stored.
    long retryCount = ((IssueReport) userinput.instance).retryCount + 1L;
    // Each write first calls copyOnWrite when the builder's instance is immutable, so edits go to
    // a private copy rather than a message already returned by build().
    if (!userinput.instance.isMutable()) {
      userinput.copyOnWrite();
    }
    IssueReport report = (IssueReport) userinput.instance;
    report.retryCount = (int) retryCount;

    long attachmentCount = report.attachmentList.size();
    // A timestamp is appended only when the list holds exactly one entry per earlier attempt.
    // Example: retryCount goes from 2 to 3 with two attachments stored; 2 == 3 - 1, so entries 0
    // and 1 are copied into a three-slot array and slot 2 gets the current epoch second. With any
    // other size the list is left untouched.
    if (attachmentCount == ((IssueReport) userinput.instance).retryCount - 1L) {
      final ProtoTimestamp[] extraAttachments =
          new ProtoTimestamp[(int) ((IssueReport) userinput.instance).retryCount];
      for (int i = 0; i < ((IssueReport) userinput.instance).retryCount - 1L; i++) {
        extraAttachments[i] = userinput.getAttachmentAt(i);
      }
      int lastIndex = (int) ((IssueReport) userinput.instance).retryCount - 1;
      ProtoBuilder timestamp = ProtoTimestamp.DEFAULT_INSTANCE.newBuilder();
      long epochSecond = Instant.now().getEpochSecond();
      if (!timestamp.instance.isMutable()) {
        timestamp.copyOnWrite();
      }
      ((ProtoTimestamp) timestamp.instance).seconds = epochSecond;
      // append endTime to attachmentList.
      extraAttachments[lastIndex] = (ProtoTimestamp) timestamp.build();
      if (!userinput.instance.isMutable()) {
        userinput.copyOnWrite();
      }
      ((IssueReport) userinput.instance).attachmentList = EmptyProtoList.INSTANCE;
      userinput.addAllAttachment(Arrays.asList(extraAttachments));
    }

    // update issue state to in-transit.
    IssueStatus inTransit = IssueStatus.IN_TRANSIT;
    if (!userinput.instance.isMutable()) {
      userinput.copyOnWrite();
    }
    ((IssueReport) userinput.instance).status = inTransit.getNumber();

    // currentInput becomes the in-transit snapshot and is sent by intent before the upload, so the
    // receiver sees IN_TRANSIT and the new retry count.
    startForegroundService(BugReportIntents3.createBugProtoIntent(currentInput = (IssueReport) userinput.build()));

    // This builder is shared with uploader.uploadUserInput and, on failure, passed on to
    // UploadRunnable.
    final ProtoBuilder protoBuilder = SessionStateMessage.defaultInstance.newBuilder();
    try {
      PredicateGroup defaultGroup = ProfileFeatures.noTargetProfiles;
      // Any exception from the upload jumps to the catch block, so completeTask is not called from
      // this method on failure.
      final String issueId = uploader.uploadUserInput(currentInput, emailAddress, protoBuilder);
      ProtoBuilder queryBuilder = IssueListQuery.DEFAULT_INSTANCE.newBuilder();
      // Only after a successful upload is the session message marked enabled and placed in the
      // query, which also gets bit 2 set in flags before logging.
      if (!protoBuilder.instance.isMutable()) {
        protoBuilder.copyOnWrite();
      }
      ((SessionStateMessage) protoBuilder.instance).enabled = true;
      if (!queryBuilder.instance.isMutable()) {
        queryBuilder.copyOnWrite();
      }
      IssueListQuery query = (IssueListQuery) queryBuilder.instance;
      query.sortOrder = (SessionStateMessage) protoBuilder.build();
      query.flags |= 2;
      metricsLogger.logQuery((IssueListQuery) queryBuilder.build());
      // Success is reported as status 0 with no error text. The title is fetched only when an
      // issue id came back and the report is max-frequency; otherwise null is passed and
      // actualText stays unchanged.
      completeTask(userinput, issueId,
          !TextUtils.isEmpty(issueId) && UserInputUtil.isMaxFrequency(currentInput)
              ? uploader.fetchIssueTitle(issueId) : null,
          0, null);
    } catch (Exception e) {
      ErrorLogUtil.logException(logger.atWarning(), "Failed to upload bug",
          "com/google/android/apps/betterbug/upload/UploadBugJobService", "handleException", '\u00fd',
          "UploadBugJobService.java", e);
      // Follow-up work is posted to the main thread's Looper, so it runs after this method returns
      // rather than inline.
      Handler uiHandler = new Handler(Looper.getMainLooper());
      // A SignInTokenException posts only StateCheckRunnable. Any other exception gets a
      // description built from the exception and the already raised retry count.
      if (e instanceof SignInTokenException) {
        uiHandler.post(new StateCheckRunnable(0));
      } else {
        final String errDesp = uploader.extractFailureStringFromException(e,
            ((IssueReport) userinput.instance).retryCount);
        uiHandler.post(new UploadRunnable(this, e, userinput, protoBuilder, errDesp, 1));
      }
    }
  }

  /**
   * Writes the outcome onto the report and announces it. Status 0, 3 or 4 takes the success path,
   * which needs a non-empty issueId. Any other status is a failure: 1 queues a retry, and any
   * other value marks it failed and needs a non-null errorDescription.
   */
  public final void completeTask(ProtoBuilder currentUserinput, String issueId, String title,
      int status, String errorDescription) {
    // This starts as the very same builder as currentUserinput, so edits through either name land
    // in one message until the lookup below swaps in a stored builder.
    ProtoBuilder updatedUserinput = currentUserinput;

    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService", "completeTask", 309,
            "UploadBugJobService.java")
        .log("Upload userInput completed, id: %s, title: %s, issueId: %s, result: %d, retried times: %d",
        ((IssueReport) currentUserinput.instance).titleText,
        ((IssueReport) currentUserinput.instance).actualText, issueId, status,
        ((IssueReport) currentUserinput.instance).retryCount);
    String resultIssueId;
    // Example: status 2 records errorDescription and a failed status, status 1 sets a queued
    // status, and status 0 completes the issue.
    if (status != 0 && status != 3 && status != 4) {
      // With this flag on, the failure is applied to the uploader's stored builder for this
      // titleText when one exists. Its buildName then becomes the reported id instead of the
      // issueId argument.
      if (MiscUtils.useScottyUpload()) {
        ProtoBuilder storedUserinput =
            uploader.getUserInputBuilderById(((IssueReport) currentUserinput.instance).titleText);
        // An empty titleText on the looked-up builder counts as no stored copy, and the caller's
        // builder keeps being updated.
        if (!((IssueReport) storedUserinput.instance).titleText.isEmpty()) {
          resultIssueId = ((IssueReport) storedUserinput.instance).buildName;
          updatedUserinput = storedUserinput;
        } else {
          resultIssueId = issueId;
        }
        if (status != 1) {
          // Failed issues that already have a build name are offered Scotty.
          final IssueStatus failStatus = ((IssueReport) updatedUserinput.instance).buildName.isEmpty() ?
              IssueStatus.FAILED : IssueStatus.PENDING_SCOTTY;
          if (!updatedUserinput.instance.isMutable()) {
            updatedUserinput.copyOnWrite();
          }
          ((IssueReport) updatedUserinput.instance).status = failStatus.getNumber();
          if (!updatedUserinput.instance.isMutable()) {
            updatedUserinput.copyOnWrite();
          }
          IssueReport report = (IssueReport) updatedUserinput.instance;
          // A null description throws NullPointerException here, after the failed status has
          // already been written to the builder.
          Objects.requireNonNull(errorDescription);
          report.sourceText = errorDescription;
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_NON_RETRIABLE);
        } else {
          // otherwise retry is needed.
          final IssueStatus queuedStatus = ((IssueReport) updatedUserinput.instance).buildName.isEmpty() ?
              IssueStatus.QUEUED : IssueStatus.QUEUED_SCOTTY;
          if (!updatedUserinput.instance.isMutable()) {
            updatedUserinput.copyOnWrite();
          }
          ((IssueReport) updatedUserinput.instance).status = queuedStatus.getNumber();
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_SCHEDULED);
          status = 1;
        }
      } else if (status != 1) {
        IssueStatus failStatus = IssueStatus.FAILED;
        if (!currentUserinput.instance.isMutable()) {
          currentUserinput.copyOnWrite();
        }
        ((IssueReport) currentUserinput.instance).status = failStatus.getNumber();
        if (!currentUserinput.instance.isMutable()) {
          currentUserinput.copyOnWrite();
        }
        IssueReport report = (IssueReport) currentUserinput.instance;
        Objects.requireNonNull(errorDescription);
        report.sourceText = errorDescription;
        metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_NON_RETRIABLE);
        resultIssueId = issueId;
      } else {
        IssueStatus queuedStatus = IssueStatus.QUEUED;
        if (!currentUserinput.instance.isMutable()) {
          currentUserinput.copyOnWrite();
        }
        ((IssueReport) currentUserinput.instance).status = queuedStatus.getNumber();
        metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_SCHEDULED);
        resultIssueId = issueId;
        status = 1;
      }
      // Reads the possibly swapped builder, so the cross-device flags come from the stored copy
      // when one was found.
      logCrossDeviceMetric((IssueReport) updatedUserinput.build(), false);
    } else {
      // The current time becomes a timestamp; its seconds are logged here and the same value is
      // stored as endTime below.
      final ProtoTimestamp val = TimestampFactory.fromMillis(Instant.now().toEpochMilli());
      logger.atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService", "completeTask", 317,
              "UploadBugJobService.java")
          .log("Issue %s has been created at timestamp %d", issueId, val.seconds);
      resultIssueId = issueId;
      // buildName receives the checked id, while resultIssueId keeps the raw argument.
      String checkedIssueId = Preconditions2.checkNotEmpty(issueId);
      if (!currentUserinput.instance.isMutable()) {
        currentUserinput.copyOnWrite();
      }
      ((IssueReport) currentUserinput.instance).buildName = checkedIssueId;
      IssueStatus completed = IssueStatus.COMPLETED;
      if (!currentUserinput.instance.isMutable()) {
        currentUserinput.copyOnWrite();
      }
      ((IssueReport) currentUserinput.instance).status = completed.getNumber();
      if (!currentUserinput.instance.isMutable()) {
        currentUserinput.copyOnWrite();
      }
      IssueReport report = (IssueReport) currentUserinput.instance;
      report.endTime = (ibt) val;
      report.bitField0 |= 2;
      metricsLogger.logEvent(LogEventCode.UPLOAD_SUCCESS_NO_RETRY);
      uploader.logAttachmentReportType(currentUserinput);
      logCrossDeviceMetric((IssueReport) currentUserinput.build(), true);
    }

    // For max-frequency issues, store the fetched title.
    if (!TextUtils.isEmpty(title) && UserInputUtil.isMaxFrequency((IssueReport) updatedUserinput.build())) {
      if (!updatedUserinput.instance.isMutable()) {
        updatedUserinput.copyOnWrite();
      }
      ((IssueReport) updatedUserinput.instance).actualText = title;
    }

    // The notification gets the status after normalization and the id chosen above: the stored
    // buildName or the issueId argument.
    notificationHelper.showResultNotification((IssueReport) updatedUserinput.build(), status, resultIssueId);

    // The final report, with its new status, goes out through the same intent route used before
    // the upload.
    startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) updatedUserinput.build()));
  }

  /** Record how many issues are uploaded successfully or failed by cross device mode. */
  private void logCrossDeviceMetric(IssueReport currentUserinput, boolean success) {
    // Reports that are not cross-device log nothing. Otherwise exactly two events are logged, one
    // for the side and one for the type. Type 2 wins over type 3, and type 1 is the fallback.
    // Example: an initiating report with both type flags set logs the initiating event and then
    // the type-2 initiating event.
    if (!currentUserinput.crossDevice) {
      return;
    }
    if (currentUserinput.initiatingDevice) {
      if (success) {
        metricsLogger.logEvent(
            LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_INITIATING_DEVICE_SUCCESSFUL);
      } else {
        metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_INITIATING_DEVICE_FAIL);
      }
      if (currentUserinput.crossDeviceType2) {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_INITIATING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_INITIATING_DEVICE_FAIL);
      } else if (currentUserinput.crossDeviceType3) {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_INITIATING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_INITIATING_DEVICE_FAIL);
      } else {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_INITIATING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_INITIATING_DEVICE_FAIL);
      }
    } else {
      // Any cross-device report not marked initiating is counted as coming from the receiving
      // device.
      if (success) {
        metricsLogger.logEvent(
            LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_RECEIVING_DEVICE_SUCCESSFUL);
      } else {
        metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_RECEIVING_DEVICE_FAIL);
      }
      if (currentUserinput.crossDeviceType2) {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_RECEIVING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_RECEIVING_DEVICE_FAIL);
      } else if (currentUserinput.crossDeviceType3) {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_RECEIVING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_RECEIVING_DEVICE_FAIL);
      } else {
        metricsLogger.logEvent(success
            ? LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_RECEIVING_DEVICE_SUCCESSFUL
            : LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_RECEIVING_DEVICE_FAIL);
      }
    }
  }
}
