/*
 * Runs one pass of a queued-upload job on a background thread. It first gives up if a separate
 * upload service is running, and asks for a reschedule if the network or charging constraints
 * fail. It then reads every stored issue report and uploads the queued ones one after another. For
 * each report it raises the retry count, records attempt timestamps, and stores the report as
 * IN_TRANSIT before the upload call. It then writes back a completed, re-queued or failed outcome.
 * The Boolean result goes through onPostExecute to jobFinished as the reschedule flag, and
 * currentBug is the state that onCancelled reads to report a cancelled upload.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.apps.betterbug.upload.QueueUploaderJobService;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An AsyncTask instance runs only once, so each job start needs a new task holding its own
 * JobParameters.
 */
public final class UploadQueuedBugTask extends AsyncTask<Void, String, Boolean> {
  private final DatabaseHelper bugDao;
  private final BugTracker networkConstraints;
  private final BugTracker chargingConstraints;
  private final Context context;
  private final UploadHelper uploader;
  private final UploadNotifier notificationHelper;
  private final ProfileFeatures configFlags;
  private final IssueBodyCreator headerProvider;
  private final SignInManager accountManager;
  /**
   * Holds the last report built by doInBackground: the retry-count build, then the IN_TRANSIT
   * build, then the final outcome. It stays null until the first queued report reaches an upload
   * attempt. onCancelled reads it to decide whether an upload was interrupted.
   */
  IssueReport currentBug;
  private final JobParameters jobParameters;
  private final QueueUploaderJobService jobService;
  private final MetricsLogger metricsLogger;
  private final ChangeNotifier bugRepository;

  public UploadQueuedBugTask(
      DatabaseHelper bugDao,
      IssueBodyCreator headerProvider,
      Context context,
      JobParameters jobParameters,
      QueueUploaderJobService jobService,
      UploadHelper uploader,
      UploadNotifier notificationHelper,
      MetricsLogger metricsLogger,
      SignInManager accountManager,
      ProfileFeatures configFlags,
      ChangeNotifier bugRepository,
      BugTracker networkConstraints,
      BugTracker chargingConstraints) {
    this.bugDao = bugDao;
    this.headerProvider = headerProvider;
    this.context = context;
    this.jobParameters = jobParameters;
    this.jobService = jobService;
    this.uploader = uploader;
    this.notificationHelper = notificationHelper;
    this.metricsLogger = metricsLogger;
    this.accountManager = accountManager;
    this.configFlags = configFlags;
    this.bugRepository = bugRepository;
    this.networkConstraints = networkConstraints;
    this.chargingConstraints = chargingConstraints;
  }

  /** Attaches the notification to the running job. */
  private void showNotification(
      int notificationId, Notification notification, int jobEndNotificationPolicy) {
    // This is the platform JobService.setNotification, available from Android 14, which is why
    // every caller checks isAtLeastU first. The ongoing notification is passed policy 1 and result
    // notifications policy 0.
    jobService.setNotification(jobParameters, notificationId, notification, jobEndNotificationPolicy);
  }

  /** Logs the metrics of a failed cross-device issue upload. */
  void logUploadIssue(final IssueReport bug) {
    if (bug.initiatingDevice) {
      metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_INITIATING_DEVICE_FAIL);
      if (!bug.crossDeviceType2) {
        if (bug.crossDeviceType3) {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_INITIATING_DEVICE_FAIL);
        } else {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_INITIATING_DEVICE_FAIL);
        }
      } else {
        metricsLogger.logEvent(
            LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_INITIATING_DEVICE_FAIL);
      }
    } else {
      metricsLogger.logEvent(LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_RECEIVING_DEVICE_FAIL);
      if (!bug.crossDeviceType2) {
        if (bug.crossDeviceType3) {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_RECEIVING_DEVICE_FAIL);
        } else {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_RECEIVING_DEVICE_FAIL);
        }
      } else {
        metricsLogger.logEvent(
            LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_RECEIVING_DEVICE_FAIL);
      }
    }
  }

  @Override
  protected Boolean doInBackground(Void... params) {

    // Returning false reaches onPostExecute, which calls jobFinished without a reschedule, so the
    // queue is left to the running service.
    if (ServiceApi.isServiceRunning(
        context, "com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService")) {
      QueueUploaderJobService.LOGGER
          .atWarning()
          .atSite(
              "com/google/android/apps/betterbug/upload/QueueUploaderJobService$UploadQueuedBugTask",
              "doInBackground",
              215,
              "QueueUploaderJobService.java")
          .log("UploadQueuedUserInputsService is running, stop QueueUploaderJobService.");
      return false;
    }

    // Returning true makes onPostExecute ask the scheduler to run the job again. The three
    // constraint getters are called a second time for the log message.
    if (!networkConstraints.isConnected()
        || networkConstraints.isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet()
        || chargingConstraints.isUploadOnlyWhileChargingUnableToMeet()) {
      QueueUploaderJobService.LOGGER
          .atWarning()
          .atSite(
              "com/google/android/apps/betterbug/upload/QueueUploaderJobService$UploadQueuedBugTask",
              "doInBackground",
              223,
              "QueueUploaderJobService.java")
          .log(
              "Reschedule the job, isNetworkConnected: %s,"
                  + " isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet: %s,"
                  + " isUploadOnlyWhileChargingUnableToMeet: %s",
              networkConstraints.isConnected(),
              networkConstraints.isUploadOnlyOverUnmeteredWifiNetworkUnableToMeet(),
              chargingConstraints.isUploadOnlyWhileChargingUnableToMeet());
      return true;
    }

    // Takes a snapshot of all stored reports in every status. Reports stored after this point are
    // not seen in this run, and the loop below filters by status.
    List<IssueReport> queuedUserInput = ProtoListParser.parseUserInputs(bugDao.queryAllUserInput());
    // Once set, this is never cleared. A single report that needs a retry or a sign-in makes the
    // whole job reschedule, even if the other reports succeed.
    boolean isRetry = false;
    for (IssueReport lockedBug : queuedUserInput) {
      // Equivalent of toBuilder(): a new builder initialized from the stored bug.
      ProtoBuilder mutableDedupedUserInput = (ProtoBuilder) lockedBug.dynamicMethod(5, null);
      // The builder is the working copy for this report. lockedBug stays unchanged and is used
      // only for the ongoing notification.
      mutableDedupedUserInput.mergeFrom(lockedBug);
      IssueReport go3Bug;

      // Cancellation is checked only between reports, so an upload already started runs to its
      // stored outcome. After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so
      // this return value does not reach jobFinished.
      if (this.isCancelled()) {
        QueueUploaderJobService.LOGGER
            .atInfo()
            .atSite(
                "com/google/android/apps/betterbug/upload/"
                    + "QueueUploaderJobService$UploadQueuedBugTask",
                "doInBackground",
                239,
                "QueueUploaderJobService.java")
            .log("Stop the running task as it is cancelled.");
        break;
      }

      // Reports whose category maps to type 3 or 4 are skipped without any status change and
      // without setting isRetry.
      if (FeatureFlags.isIssueCategoryFilterEnabled()) {
        int issueCategory = ((IssueReport) mutableDedupedUserInput.instance).issueCategory;
        if (ErrorLogUtil.telemetryTypeFromNumber(issueCategory) == 3
            || ErrorLogUtil.telemetryTypeFromNumber(issueCategory) == 4) {
          continue;
        }
      }

      IssueReport userInput = (IssueReport) mutableDedupedUserInput.instance;
      // forNumber returns null for an unknown number. Mapping that to UNRECOGNIZED lets the
      // comparison below run, and such reports fall into the skip branch.
      IssueStatus status = IssueStatus.forNumber(userInput.status);
      if (status == null) {
        status = IssueStatus.UNRECOGNIZED;
      }

      // Only QUEUED and QUEUED_SCOTTY reports are uploaded; every other status reaches the
      // continue in the else branch.
      if (status == IssueStatus.QUEUED || status == IssueStatus.QUEUED_SCOTTY) {
        // Anonymous uploads go ahead without an account. A named report with no signed-in account
        // is left untouched in storage and only marks the run for a reschedule.
        if (!userInput.anonymousUpload && !accountManager.isSignedIn()) {
          QueueUploaderJobService.LOGGER
              .atInfo()
              .atSite(
                  "com/google/android/apps/betterbug/upload/"
                      + "QueueUploaderJobService$UploadQueuedBugTask",
                  "doInBackground",
                  256,
                  "QueueUploaderJobService.java")
              .log("Do not execute background task without signed in.");
          metricsLogger.logEvent(LogEventCode.UPLOAD_QUEUE_NOT_SIGNED_IN_RESCHEDULED);
          isRetry = true;
          continue;
        }
        IssueReport loggedBug = (IssueReport) mutableDedupedUserInput.instance;
        QueueUploaderJobService.LOGGER
            .atInfo()
            .atSite(
                "com/google/android/apps/betterbug/upload/"
                    + "QueueUploaderJobService$UploadQueuedBugTask",
                "doInBackground",
                261,
                "QueueUploaderJobService.java")
            .log(
                "Bug is uploading automatically. Bug title is %s, retried %d times.",
                loggedBug.actualText,
                loggedBug.retryCount);
      } else {
        continue;
      }

      // sessionStateBuilder is filled by the uploader during the upload and its error handling.
      // queryBuilder collects the retry history and the session state for the single logQuery call
      // at the end of each path.
      ProtoBuilder sessionStateBuilder = SessionStateMessage.defaultInstance.createBuilder();
      ProtoBuilder queryBuilder = IssueListQuery.DEFAULT_INSTANCE.createBuilder();

      // The ongoing and result notifications both use the hash of titleText as their id, so the
      // result is posted under the same id as the progress notification.
      if (BugReportIntents3.isAtLeastU() && FeatureFlags.isShowProgressOnUploadNotificationEnabled()) {
        Notification notification =
            notificationHelper.getOngoingNotification(lockedBug);
        showNotification(lockedBug.titleText.hashCode(), notification, 1);
      }
      // attemptNumber is the count before this attempt, and it is also the index where the new
      // timestamp goes.
      IssueReport retryBug = (IssueReport) mutableDedupedUserInput.instance;
      long previousRetryCount = retryBug.retryCount;
      int attemptNumber = (int) previousRetryCount;
      // A retried report with no timestamp history only has its count raised. No timestamps or
      // intervals are added, so queryBuilder never gets flag 0x10 and the session state later goes
      // to sortOrder.
      if (previousRetryCount != 0L
          && Collections.unmodifiableList(retryBug.attachmentList).isEmpty()) {
        ProtoMessage instance = mutableDedupedUserInput.instance;
        long retryCount = ((IssueReport) instance).retryCount + 1L;
        // The builder's instance can be shared with a message built earlier, such as currentBug.
        // copyOnWrite gives it a private copy first, so setting a field does not change messages
        // already built. The same check comes before every field write below.
        if (!instance.isMutable()) {
          mutableDedupedUserInput.copyOnWrite();
        }
        ((IssueReport) mutableDedupedUserInput.instance).retryCount = retryCount;
      } else {
        ProtoMessage instance = mutableDedupedUserInput.instance;
        long retryCount = ((IssueReport) instance).retryCount + 1L;
        if (!instance.isMutable()) {
          mutableDedupedUserInput.copyOnWrite();
        }
        ((IssueReport) mutableDedupedUserInput.instance).retryCount = retryCount;
        // The rebuilt list has one slot per attempt, counting this one. It copies the first
        // attemptNumber stored timestamps, so the stored list must hold at least that many. For
        // example, a first attempt gives retryCount 1 and the list [now].
        int timestampCount = (int) retryCount;
        Timestamp[] timestampList = new Timestamp[timestampCount];
        for (int index = 0; index < attemptNumber; index++) {
          timestampList[index] = mutableDedupedUserInput.getAttachmentAt(index);
        }
        ProtoBuilder timestampBuilder = Timestamp.defaultInstance.createBuilder();
        long epochSecond = Instant.now().getEpochSecond();
        if (!timestampBuilder.instance.isMutable()) {
          timestampBuilder.copyOnWrite();
        }
        ((Timestamp) timestampBuilder.instance).seconds = epochSecond;
        timestampList[attemptNumber] = (Timestamp) timestampBuilder.build();
        if (!mutableDedupedUserInput.instance.isMutable()) {
          mutableDedupedUserInput.copyOnWrite();
        }
        ((IssueReport) mutableDedupedUserInput.instance).attachmentList = ProtoArrayList.emptyList;
        mutableDedupedUserInput.addAllAttachment(Arrays.asList(timestampList));
        go3Bug = (IssueReport) mutableDedupedUserInput.build();
        // currentBug now has the raised count but its status is still queued, so a cancel at this
        // point makes onCancelled do nothing.
        currentBug = go3Bug;
        // Intervals between consecutive attempts, in milliseconds.
        Long[] intervalList = new Long[timestampCount - 1];
        // For example, stored seconds [100, 160] with now = 400 give the list [100, 160, 400] and
        // intervals [60000, 240000].
        for (int index = 1; index < timestampCount; index++) {
          intervalList[index - 1] =
              (mutableDedupedUserInput.getAttachmentAt(index).seconds
                      - mutableDedupedUserInput.getAttachmentAt(index - 1).seconds)
                  * 1000L;
        }
        // At least two attempts are needed for an interval. On a first attempt the array is empty
        // and nothing is recorded.
        if (timestampCount > 1) {
          ProtoBuilder statusFilterBuilder = TimedEntriesMessage.defaultInstance.createBuilder();
          // This holds retryCount − 1, the number of intervals, not a time. In the example above
          // it is 2.
          long timestampMs = ((IssueReport) mutableDedupedUserInput.instance).retryCount - 1L;
          if (!statusFilterBuilder.instance.isMutable()) {
            statusFilterBuilder.copyOnWrite();
          }
          ((TimedEntriesMessage) statusFilterBuilder.instance).timestamp = timestampMs;
          List<Long> intervals = Arrays.asList(intervalList);
          if (!statusFilterBuilder.instance.isMutable()) {
            statusFilterBuilder.copyOnWrite();
          }
          TimedEntriesMessage statusFilter = (TimedEntriesMessage) statusFilterBuilder.instance;
          ProtoList values = statusFilter.values;
          // The values list may be an unmodifiable shared instance, so it is replaced by a mutable
          // copy before addAll.
          if (!values.isModifiable()) {
            statusFilter.values = ProtoMessage.mutableCopy(values);
          }
          statusFilter.values.addAll(intervals);
          if (!queryBuilder.instance.isMutable()) {
            queryBuilder.copyOnWrite();
          }
          IssueListQuery query = (IssueListQuery) queryBuilder.instance;
          query.statusFilter = (TimedEntriesMessage) statusFilterBuilder.build();
          // Bit 0x10 marks that statusFilter holds the retry history. The checks after the upload
          // test it to choose between merging the session state into statusFilter and storing it
          // as sortOrder.
          query.flags |= 0x10;
        }
      }
      String uploadedBugId;
      // Each path passes its own value to the result notification: 0 on success, 1 when a retry is
      // scheduled, 2 on a final failure and 4 for a BlankMessageException.
      int uploadState = 0;

      try {
        if (!mutableDedupedUserInput.instance.isMutable()) {
          mutableDedupedUserInput.copyOnWrite();
        }
        ((IssueReport) mutableDedupedUserInput.instance).status =
            IssueStatus.IN_TRANSIT.getNumber();
        go3Bug = (IssueReport) mutableDedupedUserInput.build();
        currentBug = go3Bug;
        UserInputUtil.updateUserInput(bugDao, bugRepository, currentBug);
        // On success the returned id is later stored in buildName. Any exception goes to the catch
        // block, which decides whether to retry, complete or fail the report.
        uploadedBugId =
            uploader.uploadUserInput(
                currentBug,
                headerProvider.composeIssueBodyInPlainText(
                    currentBug, configFlags.matchesGroup(ProfileFeatures.noTargetProfiles)),
                sessionStateBuilder);
      } catch (Exception exception) {
        // status still holds the value read before the upload, QUEUED or QUEUED_SCOTTY, and that
        // is the value written back below.
        if (exception instanceof SignInTokenException) {
          QueueUploaderJobService.LOGGER
              .atInfo()
              .atSite(
                  "com/google/android/apps/betterbug/upload/"
                      + "QueueUploaderJobService$UploadQueuedBugTask",
                  "doInBackground",
                  326,
                  "QueueUploaderJobService.java")
              .log("Do not execute background task without signed in.");
          // Ends the whole run and asks for a reschedule. Bugs still in the snapshot are not
          // tried, and the stored record is put back to its queued status.
          if (!mutableDedupedUserInput.instance.isMutable()) {
            mutableDedupedUserInput.copyOnWrite();
          }
          ((IssueReport) mutableDedupedUserInput.instance).status = status.getNumber();
          currentBug = (IssueReport) mutableDedupedUserInput.build();
          UserInputUtil.updateUserInput(bugDao, bugRepository, currentBug);
          return true;
        }

        /* Refresh the build name and cc list from the stored record, if there is one. */
        if (MiscUtils.useScottyUpload()) {
          ProtoBuilder errorResponseBuilder =
              uploader.getUserInputBuilderById(currentBug.titleText);
          // An empty titleText means no stored record was found. currentBug then stays the
          // IN_TRANSIT build, and its buildName drives the status choice below.
          if (!((IssueReport) errorResponseBuilder.instance).titleText.isEmpty()) {
            currentBug = (IssueReport) errorResponseBuilder.build();
            String buildName = currentBug.buildName;
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).buildName = buildName;
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).ccList = ProtoArrayList.emptyList;
            // ccList is cleared first and then refilled from the stored record, so the working
            // copy ends up with exactly that record's list.
            mutableDedupedUserInput.addAllAttachments(currentBug.ccList);
          }
        }
        // The uploader decides from the exception and the already raised retryCount whether
        // another attempt is allowed.
        if (uploader.handleExceptionResult(
            exception,
            ((IssueReport) mutableDedupedUserInput.instance).retryCount,
            sessionStateBuilder)) {
          /* We will retry upload so will moving the status either to QUEUED
          or QUEUED_SCOTTY. */
          if (MiscUtils.useScottyUpload()) {
            // A report with no buildName goes back to QUEUED; one that has a buildName goes back
            // to QUEUED_SCOTTY, so the next run picks it up either way.
            status = currentBug.buildName.isEmpty()
                    ? IssueStatus.QUEUED : IssueStatus.QUEUED_SCOTTY;
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).status = status.getNumber();
          } else {
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).status =
                IssueStatus.QUEUED.getNumber();
          }
          metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_SCHEDULED);
          isRetry = true;
          uploadState = 1;
        } else if (exception instanceof BlankMessageException) {
          if (!mutableDedupedUserInput.instance.isMutable()) {
            mutableDedupedUserInput.copyOnWrite();
          }
          ((IssueReport) mutableDedupedUserInput.instance).status =
              IssueStatus.COMPLETED.getNumber();
          Timestamp currentTimeSeconds =
              TimestampUtil.create(Instant.now().toEpochMilli() / 1000L, 0);
          IssueReport loggedBug = (IssueReport) mutableDedupedUserInput.instance;
          QueueUploaderJobService.LOGGER
              .atInfo()
              .atSite(
                  "com/google/android/apps/betterbug/upload/"
                      + "QueueUploaderJobService$UploadQueuedBugTask",
                  "doInBackground",
                  365,
                  "QueueUploaderJobService.java")
              .log(
                  "Uuid related addition has been uploaded,"
                      + " association = %s, uuid = %s",
                  loggedBug.actualText, loggedBug.crossDeviceIssueUuid);
          if (!mutableDedupedUserInput.instance.isMutable()) {
            mutableDedupedUserInput.copyOnWrite();
          }
          IssueReport completedBug = (IssueReport) mutableDedupedUserInput.instance;
          completedBug.endTime = (ibt) currentTimeSeconds;
          // Bit 2 of bitField0 is set together with endTime, as the success path also does.
          completedBug.bitField0 |= 2;
          uploadState = 4;
        } else {
          // requireNonNull below means the uploader must return a non-null message. This text is
          // stored as sourceText for the failed report.
          String errorMessage =
              uploader.extractFailureStringFromException(
                  exception, ((IssueReport) mutableDedupedUserInput.instance).retryCount);
          if (MiscUtils.useScottyUpload()) {
            // A report with no buildName becomes FAILED; one that has a buildName becomes
            // PENDING_SCOTTY. Neither status is picked up by the queued-status check on later
            // runs.
            status = currentBug.buildName.isEmpty()
                    ? IssueStatus.FAILED : IssueStatus.PENDING_SCOTTY;
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).status = status.getNumber();
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).sourceText =
                Objects.requireNonNull(errorMessage);
          } else {
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).status =
                IssueStatus.FAILED.getNumber();
            if (!mutableDedupedUserInput.instance.isMutable()) {
              mutableDedupedUserInput.copyOnWrite();
            }
            ((IssueReport) mutableDedupedUserInput.instance).sourceText =
                Objects.requireNonNull(errorMessage);
          }
          if (((IssueReport) mutableDedupedUserInput.instance).crossDevice) {
            logUploadIssue((IssueReport) mutableDedupedUserInput.build());
          }
          // The count was already raised for this attempt. For example, a report failing on its
          // fourth attempt has retryCount 4 and logs RETRY_EXHAUSTED, while an earlier final
          // failure logs NON_RETRIABLE.
          if (((IssueReport) mutableDedupedUserInput.instance).retryCount < 4L) {
            metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_NON_RETRIABLE);
          } else {
            metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_RETRY_EXHAUSTED);
          }
          uploadState = 2;
        }

        // The outcome is stored and notified, so the record does not stay IN_TRANSIT.
        currentBug = (IssueReport) mutableDedupedUserInput.build();
        UserInputUtil.updateUserInput(bugDao, bugRepository, currentBug);
        if (BugReportIntents3.isAtLeastU() && FeatureFlags.isShowProgressOnUploadNotificationEnabled()) {
          Notification notification =
              notificationHelper.getResultNotification(
                  currentBug, uploadState, "");
          showNotification(currentBug.titleText.hashCode(), notification, 0);
        } else {
          notificationHelper.showResultNotification(
              currentBug, uploadState, "");
        }
        // Merge the session state into the retry entry if there is one, else store it directly.
        IssueListQuery query;
        // Merging into statusFilter happens only when this pass recorded at least two timestamps.
        // Every other case, including a first attempt, stores the session state as sortOrder with
        // flag 2.
        if (((IssueReport) mutableDedupedUserInput.instance).retryCount > 1L
            && ((query = (IssueListQuery) queryBuilder.instance).flags & 0x10) != 0) {
          ProtoMessage statusFilter = query.statusFilter;
          // If statusFilter is unset, the default message is used, so the merge starts from empty
          // values.
          if (statusFilter == null) {
            statusFilter = TimedEntriesMessage.defaultInstance;
          }
          ProtoBuilder statusFilterBuilder = (ProtoBuilder) statusFilter.dynamicMethod(5, null);
          statusFilterBuilder.mergeFrom(statusFilter);
          statusFilterBuilder.mergeSessionState(sessionStateBuilder);
          if (!queryBuilder.instance.isMutable()) {
            queryBuilder.copyOnWrite();
          }
          IssueListQuery mutableQuery = (IssueListQuery) queryBuilder.instance;
          mutableQuery.statusFilter = (TimedEntriesMessage) statusFilterBuilder.build();
          mutableQuery.flags |= 0x10;
        } else {
          if (!queryBuilder.instance.isMutable()) {
            queryBuilder.copyOnWrite();
          }
          IssueListQuery mutableQuery = (IssueListQuery) queryBuilder.instance;
          mutableQuery.sortOrder = (SessionStateMessage) sessionStateBuilder.build();
          mutableQuery.flags |= 2;
        }
        // logQuery is called once per report on this path.
        metricsLogger.logQuery((IssueListQuery) queryBuilder.build());
        // A runtime exception is logged, and like checked exceptions falls through to the next
        // bug.
        if (exception instanceof RuntimeException) {
          QueueUploaderJobService.LOGGER
              .atWarning()
              .log("Upload failed with a runtime exception: %s", exception);
        }
        // The next report is tried whatever the exception. isRetry is set only by the retry branch
        // above.
        continue;
      }
      // Success path: the report is marked completed, given an end time and the uploaded id,
      // stored, and then reported in notifications and metrics.
      status = IssueStatus.COMPLETED;
      if (!mutableDedupedUserInput.instance.isMutable()) {
        mutableDedupedUserInput.copyOnWrite();
      }
      ((IssueReport) mutableDedupedUserInput.instance).status = status.getNumber();
      long currentTimeMillis = Instant.now().toEpochMilli();
      ProtoBuilder timestampBuilder = Timestamp.defaultInstance.createBuilder();
      long seconds = currentTimeMillis / 1000L;
      if (!timestampBuilder.instance.isMutable()) {
        timestampBuilder.copyOnWrite();
      }
      ((Timestamp) timestampBuilder.instance).seconds = seconds;
      Timestamp currentTimeSeconds = (Timestamp) timestampBuilder.build();

      QueueUploaderJobService.LOGGER
          .atInfo()
          .atSite(
              "com/google/android/apps/betterbug/upload/"
                  + "QueueUploaderJobService$UploadQueuedBugTask",
              "doInBackground",
              424,
              "QueueUploaderJobService.java")
          .log(
              "Bug %s has been uploaded, clock.currentTimeMillis = %d,"
                  + " currentTimeSeconds = %d",
              uploadedBugId, currentTimeMillis, currentTimeSeconds.seconds);

      if (!mutableDedupedUserInput.instance.isMutable()) {
        mutableDedupedUserInput.copyOnWrite();
      }
      IssueReport uploadedBug = (IssueReport) mutableDedupedUserInput.instance;
      uploadedBug.endTime = (ibt) currentTimeSeconds;
      uploadedBug.bitField0 |= 2;
      if (!mutableDedupedUserInput.instance.isMutable()) {
        mutableDedupedUserInput.copyOnWrite();
      }
      ((IssueReport) mutableDedupedUserInput.instance).buildName =
          Objects.requireNonNull(uploadedBugId);
      // The issue title is fetched only for a non-empty id and a report for which isMaxFrequency
      // holds. An empty fetched title leaves actualText unchanged.
      if (!TextUtils.isEmpty(uploadedBugId)
          && UserInputUtil.isMaxFrequency((IssueReport) mutableDedupedUserInput.build())) {
        String issueTitle = uploader.fetchIssueTitle(uploadedBugId);
        if (!TextUtils.isEmpty(issueTitle)) {
          if (!mutableDedupedUserInput.instance.isMutable()) {
            mutableDedupedUserInput.copyOnWrite();
          }
          ((IssueReport) mutableDedupedUserInput.instance).actualText = issueTitle;
        }
      }
      currentBug = (IssueReport) mutableDedupedUserInput.build();
      UserInputUtil.updateUserInput(bugDao, bugRepository, currentBug);
      if (BugReportIntents3.isAtLeastU() && FeatureFlags.isShowProgressOnUploadNotificationEnabled()) {
        Notification notification =
            notificationHelper.getResultNotification(
                currentBug, 0, uploadedBugId);
        showNotification(currentBug.titleText.hashCode(), notification, 0);
      } else {
        notificationHelper.showResultNotification(
            currentBug, 0, uploadedBugId);
      }
      if (!sessionStateBuilder.instance.isMutable()) {
        sessionStateBuilder.copyOnWrite();
      }
      ((SessionStateMessage) sessionStateBuilder.instance).enabled = true;
      IssueListQuery query;
      if (((IssueReport) mutableDedupedUserInput.instance).retryCount > 1L
          && ((query = (IssueListQuery) queryBuilder.instance).flags & 0x10) != 0) {
        ProtoMessage statusFilter = query.statusFilter;
        if (statusFilter == null) {
          statusFilter = TimedEntriesMessage.defaultInstance;
        }
        ProtoBuilder statusFilterBuilder = (ProtoBuilder) statusFilter.dynamicMethod(5, null);
        statusFilterBuilder.mergeFrom(statusFilter);
        statusFilterBuilder.mergeSessionState(sessionStateBuilder);
        if (!queryBuilder.instance.isMutable()) {
          queryBuilder.copyOnWrite();
        }
        IssueListQuery mutableQuery = (IssueListQuery) queryBuilder.instance;
        mutableQuery.statusFilter = (TimedEntriesMessage) statusFilterBuilder.build();
        mutableQuery.flags |= 0x10;
      } else {
        if (!queryBuilder.instance.isMutable()) {
          queryBuilder.copyOnWrite();
        }
        IssueListQuery mutableQuery = (IssueListQuery) queryBuilder.instance;
        mutableQuery.sortOrder = (SessionStateMessage) sessionStateBuilder.build();
        mutableQuery.flags |= 2;
      }
      metricsLogger.logQuery((IssueListQuery) queryBuilder.build());
      // retryCount already counts this attempt, so a success on the first try has 1 and logs
      // NO_RETRY.
      if (((IssueReport) mutableDedupedUserInput.instance).retryCount > 1L) {
        metricsLogger.logEvent(LogEventCode.UPLOAD_SUCCESS_WITH_RETRY);
      } else {
        metricsLogger.logEvent(LogEventCode.UPLOAD_SUCCESS_NO_RETRY);
      }

      IssueReport bugForCrossDevice = currentBug;
      // Same direction and type order as logUploadIssue: type 2, then type 3, then type 1 as the
      // fallback.
      if (bugForCrossDevice.crossDevice) {
        if (bugForCrossDevice.initiatingDevice) {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_INITIATING_DEVICE_SUCCESSFUL);
          if (bugForCrossDevice.crossDeviceType2) {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_INITIATING_DEVICE_SUCCESSFUL);
          } else if (bugForCrossDevice.crossDeviceType3) {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_INITIATING_DEVICE_SUCCESSFUL);
          } else {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_INITIATING_DEVICE_SUCCESSFUL);
          }
        } else {
          metricsLogger.logEvent(
              LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          if (bugForCrossDevice.crossDeviceType2) {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_2_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          } else if (bugForCrossDevice.crossDeviceType3) {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_3_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          } else {
            metricsLogger.logEvent(
                LogEventCode.UPLOAD_CROSS_DEVICE_ISSUE_TYPE_1_FROM_RECEIVING_DEVICE_SUCCESSFUL);
          }
        }
      }
      uploader.logAttachmentReportType(mutableDedupedUserInput);
    }
    // Reaches onPostExecute as the reschedule flag, unless the task was cancelled.
    return isRetry;
  }

  @Override
  protected void onPostExecute(Boolean isRetry) {
    QueueUploaderJobService.LOGGER
        .atInfo()
        .atSite(
            "com/google/android/apps/betterbug/upload/QueueUploaderJobService$UploadQueuedBugTask",
            "onPostExecute",
            524,
            "QueueUploaderJobService.java")
        .log("Reschedule QueueUploaderJobService ? %b", isRetry);

    // runningJobId is reset before jobFinished is called, once the job's work is over.
    jobService.runningJobId.set(0);
    jobService.jobFinished(jobParameters, isRetry);
  }

  @Override
  protected void onCancelled() {
    QueueUploaderJobService.LOGGER
        .atInfo()
        .atSite(
            "com/google/android/apps/betterbug/upload/QueueUploaderJobService$UploadQueuedBugTask",
            "onCancelled",
            531,
            "QueueUploaderJobService.java")
        .log("Cancel the running task.");

    // Acts only when the last built report is IN_TRANSIT, which means the cancel came between the
    // pre-upload store and the storing of the outcome.
    IssueReport currentBug = this.currentBug;
    if (currentBug != null) {
      IssueStatus status = IssueStatus.forNumber(currentBug.status);
      if (status == null) {
        status = IssueStatus.UNRECOGNIZED;
      }
      if (status == IssueStatus.IN_TRANSIT) {
        // Cross-device failure metrics are logged only when no retries remain, at retryCount 4 or
        // more.
        if (currentBug.crossDevice && currentBug.retryCount >= 4L) {
          logUploadIssue(currentBug);
        }
        metricsLogger.logEvent(LogEventCode.UPLOAD_FAIL_JOB_CANCEL);
        if (BugReportIntents3.isAtLeastU() && FeatureFlags.isShowProgressOnUploadNotificationEnabled()) {
          // Uses the same values as doInBackground: 2 when retries are used up, and 1 otherwise.
          Notification notification =
              notificationHelper.getResultNotification(
                  currentBug,
                  currentBug.retryCount >= 4L ? 2 : 1,
                  "");
          showNotification(currentBug.titleText.hashCode(), notification, 0);
        } else {
          notificationHelper.showResultNotification(
              currentBug,
              currentBug.retryCount >= 4L ? 2 : 1,
              "");
        }
        // Writes the report as it stands, still with the IN_TRANSIT status.
        UserInputUtil.updateUserInput(bugDao, bugRepository, this.currentBug);
      }
    }

    // Only runningJobId is cleared here; this method does not call jobFinished.
    jobService.runningJobId.set(0);
  }
}
