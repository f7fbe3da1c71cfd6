/*
 * Drains the job's queued work items on a background thread, parsing each item's stored input and
 * uploading it directly, or first trying a silent sign-in when uploads need an account. Items
 * lacking either extra are completed and skipped. When the queue empties, onPostExecute reports
 * the job finished without rescheduling; if the task is cancelled, AsyncTask calls onCancelled
 * instead, which shows a result notification for the service's current input and schedules a
 * hygiene job.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.apps.betterbug.upload.UploadBugJobService;

public final class UploadBugTask extends AsyncTask {
  public final Context context;
  public final JobParameters params;
  public final UploadBugJobService service;

  public UploadBugTask(UploadBugJobService service, Context context, JobParameters params) {
    this.service = service;
    this.context = context;
    this.params = params;
  }

  @Override
  protected final Object doInBackground(Object[] os) {
    // The loop ends only when the queue returns null or the task has been cancelled.
    while (true) {
      JobWorkItem dequeueWork = this.params.dequeueWork();

      JobWorkItem workItem = dequeueWork;
      if (workItem == null) {
        return null;
      }
      // Cancellation is checked after dequeueing, so the item just taken is neither processed nor
      // completed.
      if (isCancelled()) {
        (UploadBugJobService.logger.d())
                    .i(
                        "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                        "doInBackground",
                        119,
                        "UploadBugJobService.java")
            .q("Stop the running task as it is cancelled.");
        return null;
      }
      Intent intent2 = workItem.getIntent();
      byte[] byteArrayExtra = intent2.getByteArrayExtra("KEY_USER_INPUT");
      String stringExtra = intent2.getStringExtra("KEY_BUG_BODY");
      boolean z = true;
      if (byteArrayExtra == null || stringExtra == null) {
        LogRecord logRecord = (UploadBugJobService.logger
                .f())
                .i(
                    "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                    "doInBackground",
                    128,
                    "UploadBugJobService.java");

        // z reports whether the bug body is missing, e.g. an item with input but no body logs
        // false for input and true for body.
        if (stringExtra != null) {
          z = false;
        }
        logRecord.E(
            "Missing userInput: %b, bug body: %b",
            byteArrayExtra == null,
            z);
        // The malformed item is completed so the job scheduler does not deliver it again, and the
        // loop moves on to the next item.
        this.params.completeWork(workItem);
        continue;
      }
      ProtoMessage parseUserInput = UserInputUtil.parseUserInput(byteArrayExtra);
      ProtoBuilder builder = (ProtoBuilder) parseUserInput.a(5, null);

      builder.r(parseUserInput);
      (UploadBugJobService.logger
                          .d())
                  .i(
                      "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                      "doInBackground",
                      135,
                      "UploadBugJobService.java")
          .t("Received work item for userInput id: %s", ((IssueReport) builder.b).titleText);

      // A silent-upload input skips the sign-in check; the builder, not the parsed message, is
      // passed so the service works on the modifiable copy.
      if (((IssueReport) builder.b).silentUpload || this.service.settings.isSignedIn()) {
        this.service.uploadUserInput(this.params, builder, stringExtra);
      } else {
        (UploadBugJobService.logger
                            .f())
                    .i(
                        "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                        "doInBackground",
                        137,
                        "UploadBugJobService.java")
            .q("Not signed in, trying silent sign in.");

        UploadBugJobService uploadBugJobService = this.service;

        // Sign-in runs asynchronously and the loop moves to the next item without waiting, so
        // several items can have a sign-in pending at the same time.
        ResultSource silentSignInTask = uploadBugJobService.settings.pickDefaultAccount();

        UploadResultCallback uploadResultCallback =
          new UploadResultCallback(this, builder, stringExtra, 1);
        // The success callback runs on the service's executor, while the failure handler is
        // attached without one.
        silentSignInTask.p(uploadBugJobService.executor, uploadResultCallback);

        TaskFailureHandler taskFailureHandler = new TaskFailureHandler(this, builder, 2);
        silentSignInTask.s(taskFailureHandler);
      }
    }
  }

  @Override
  protected final void onCancelled(Object result) {
    (UploadBugJobService.logger
                        .d())
                .i(
                    "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                    "onCancelled",
                    180,
                    "UploadBugJobService.java")
        .r("UploadBugJobService job %d canceled", this.params.getJobId());

    UploadBugJobService uploadBugJobService = this.service;
    IssueReport currentInput =
        uploadBugJobService.currentInput;
    if (currentInput != null) {
      uploadBugJobService.notificationHelper.showResultNotification(currentInput, 1, "");
    }
    // The hygiene job is scheduled after any cancellation, whether or not there was a current
    // input to report.
    HygieneJobScheduler.scheduleOneTimeJob(this.context);
  }

  @Override
  protected final void onPostExecute(Object result) {
    (UploadBugJobService.logger
                        .d())
                .i(
                    "com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                    "onPostExecute",
                    174,
                    "UploadBugJobService.java")
        .r("UploadBugJobService job %d finished", this.params.getJobId());
    // false tells JobService.jobFinished not to reschedule, since every dequeued item was
    // processed or completed.
    this.service.jobFinished(this.params, false);
  }
}
