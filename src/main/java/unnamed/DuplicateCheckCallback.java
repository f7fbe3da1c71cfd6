/*
 * Handles the finished duplicate search for one submitted issue, where the list read from the
 * result source selects one of three outcomes: null is a failure, empty means no match, and
 * non-empty means duplicates were found. On a match it posts a notification with dismiss and open
 * actions, enqueues delayed unique auto-upload work for the user input id and sends the duplicate
 * list to the bug handling service; otherwise it starts an analysis status intent carrying the
 * outcome code. Every path then publishes a result event through the service's change notifier and
 * ends the service's foreground state.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.upload.SemanticAnalysisService;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Completion callback holding the service and the issue whose duplicates were searched; all four
 * fields are read only inside onComplete.
 */
public final class DuplicateCheckCallback implements ResultCallback2 {
  public final SemanticAnalysisService service;
  public final String title;
  public final String userInputId;
  public final IssueReport userInput;

  public DuplicateCheckCallback(
      SemanticAnalysisService service,
      String title,
      String userInputId,
      IssueReport userInput) {
    this.service = service;
    this.title = title;
    this.userInputId = userInputId;
    this.userInput = userInput;
  }

  @Override
  public final void onComplete(ResultSource resultSource) {
    // A null list marks a failed search, kept apart from an empty list, which marks a search that
    // found nothing.
    List list = (List) resultSource.g();
    (SemanticAnalysisService.LOGGER.d())
                .i(
                    "com/google/android/apps/betterbug/upload/SemanticAnalysisService",
                    "onStartCommand",
                    104,
                    "SemanticAnalysisService.java")
        .F(
            "Found %d duplicates for issue title [%s], userInputId [%s]",
            list == null ? null : Integer.valueOf(list.size()),
            this.title,
            this.userInputId);
    // Starts at 1 and is set to 0 only on the found path; it selects both the follow-up intent and
    // the stopForeground flag at the end.
    int aiFeedbackStatus = 1;
    int aiFeedbackType;
    if (list == null) {
      this.service.metricsLogger.k(LogEventCode.AI_SEMANTIC_ANALYSIS_FAILURE);
      aiFeedbackType = 4;
    } else if (list.isEmpty()) {
      this.service.metricsLogger.k(LogEventCode.AI_SEMANTIC_ANALYSIS_SUCCESS_SUGGESTION_NOT_FOUND);
      aiFeedbackType = 5;
    } else {
      this.service.metricsLogger.k(LogEventCode.AI_SEMANTIC_ANALYSIS_SUCCESS_SUGGESTION_FOUND);
      Context context = this.service.getApplicationContext();

      Intent fromWhereIntent = BetterBugIntentsAndImages.fromWhereIntent("FROM_AI_SUGGESTION_FOUND_REMINDER");
      PendingIntent openAppIntent =
          PendingIntentFactory.a(context, 1, fromWhereIntent, PendingIntent.FLAG_IMMUTABLE);

      // The dismiss intent is built with 18000, the same number later passed to notify.
      Intent dismissIntent =
          NotificationReceiver.createDismissIntent(
              this.service,
              18000);
      PendingIntent dismissIntent2 =
          PendingIntentFactory.b(this.service, 0, dismissIntent, PendingIntent.FLAG_IMMUTABLE);

      // The message is formatted with the duplicate count and the title, e.g. 2 and the issue
      // title when two duplicates come back.
      String bugTitle =
          this.service.getString(
              2131953262,
              Integer.valueOf(list.size()),
              this.title);
      NotificationBuilder notification =
          NotificationHelper.createNotification(
              this.service,
              NotificationHelper.getChannelId(19),
              2131231189,
              bugTitle);
      notification.groupId = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(13));
      notification.setLargeIcon(BitmapFactory.decodeResource(this.service.getResources(), 2131755008));
      notification.setContentTitle(this.service.getString(2131953263));
      notification.setContentText(bugTitle);
      notification.autoCancel = true;
      notification.contentIntent = openAppIntent;
      notification.addAction(NotificationAction.create(
              null, NotificationBuilder.formatText(this.service.getString(2131951666)), dismissIntent2, new Bundle()));
      notification.addAction(NotificationAction.create(
              null, NotificationBuilder.formatText(this.service.getString(2131951687, this.service.getString(2131951854))), openAppIntent, new Bundle()));
      // The notification timeout and the work's initial delay below are both read from the same
      // expiration getter.
      notification.timeoutAfter =
          AutoDetectingControlAccess.getAiSemanticAnalysisNotificationExpirationMillis();
      Notification notificationBuilt = notification.build();
      this.service.getSystemService(NotificationManager.class).notify(18000,
              notificationBuilt);

      Context appContext = this.service.getApplicationContext();
      String str2 = this.userInputId;
      // The labeled block lets a missing worker class skip only the enqueue while the found path
      // still sets its feedback type and status.
      enqueue: {
        Item request;
        try {
          WorkBuilder requestBuilder =
              new OneTimeWorkBuilder(
                  Class.forName("com.google.android.apps.betterbug.upload.AutoUploadWorker"));
          requestBuilder.setConstraints(WorkConstraints.DEFAULT);
          Duration duration =
              Duration.ofMillis(
                  AutoDetectingControlAccess.getAiSemanticAnalysisNotificationExpirationMillis());
          requestBuilder.spec.initialDelayMillis = duration.toMillis();
          // The delay must leave room to be added to the current time; a delay of Long.MAX_VALUE
          // minus the current time or more throws, and that exception is not caught here.
          if (Long.MAX_VALUE - System.currentTimeMillis() <= requestBuilder.spec.initialDelayMillis) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
          }
          LinkedHashMap map = new LinkedHashMap<>();
          DataBuilderUtils.putString("USER_INPUT_ID", str2, map);
          requestBuilder.setInputData(DataBuilderUtils.buildData(map));
          requestBuilder.addTag("TAG_AUTO_UPLOAD");
          request = requestBuilder.build();
        } catch (ClassNotFoundException e) {
          ((WorkerApiLogHolder.logger
                                      .e())
                              .h(e))
                      .i(
                          "com/google/android/apps/betterbug/apis/WorkerApi$AutoUploadWorker",
                          "enqueueAutoUploadWork",
                          148,
                          "WorkerApi.java")
              .t(
                  "Cannot find class %s",
                  "com.google.android.apps.betterbug.upload.AutoUploadWorker");
          break enqueue;
        }
        // The unique work name joins the worker class name and the user input id; a null id
        // becomes the text "null" through String.valueOf.
        String str3 = "com.google.android.apps.betterbug.upload.AutoUploadWorker".concat(String.valueOf(str2));
        WorkScheduler.getInstance(appContext).enqueueUniqueWork(str3, WorkScheduler.POLICY_KEEP, request);
        (WorkerApiLogHolder.logger
                            .d())
                    .i(
                        "com/google/android/apps/betterbug/apis/WorkerApi$AutoUploadWorker",
                        "enqueueAutoUploadWork",
                        154,
                        "WorkerApi.java")
            .F(
                "Enqueue auto upload work: request = %s, user input id = %s, interval = %d milliseconds",
                request.getClass(),
                str2,
                Long.valueOf(
                    AutoDetectingControlAccess.getAiSemanticAnalysisNotificationExpirationMillis()));
      }
      aiFeedbackType = 6;
      aiFeedbackStatus = 0;
    }
    // Status 1 sends the failure or not-found code (4 or 5) to the status intent; status 0 sends
    // the duplicate list to the bug handling service instead.
    if (aiFeedbackStatus != 0) {
      this.service.startForegroundService(
          BugReportIntents3.createAiAnalysisStatusIntent(
              this.userInputId, aiFeedbackType));
    } else {
      // A fresh builder from the default instance holds only the duplicate list, which is
      // serialized into the intent extra.
      ProtoBuilder builder = (ProtoBuilder) IssueReport.defaultInstance.dynamicMethod(5, null);
      builder.addAllEventList(list);
      IssueReport duplicateList = (IssueReport) builder.l();

      Intent intent2 =
          BugReportIntents3.createBugHandlingServiceIntent()
              .putExtra("KEY_USER_INPUT_ID", this.userInputId)
              .putExtra("KEY_DUPLICATE_ISSUE_INFO_LIST", duplicateList.bW())
              .putExtra("KEY_TYPE", 8);
      this.service.startForegroundService(intent2);
    }
    IssueReport fUserInput = this.userInput;
    ChangeNotifier notifier = this.service.changeNotifier;
    // Captured before the copy below, so the event's flag is true for an empty list as well as a
    // non-empty one.
    boolean isDuplicateListNull = list == null;

    // Only when duplicates were found is a copy of the input built with the list attached and eventList
    // reset.
    if (list != null && !list.isEmpty()) {
      ProtoBuilder builder2 = (ProtoBuilder) fUserInput.a(5, null);
      builder2.r(fUserInput);
      if (!builder2.b.I()) {
        builder2.o();
      }
      IssueReport issue = (IssueReport) builder2.b;
      // eventList is reset before adding, so the found duplicates replace the input's existing
      // events rather than being appended to them.
      issue.eventList = Defaults.EMPTY;
      builder2.addAllEventList(list);
      fUserInput = (IssueReport) builder2.l();
    }

    // Fails before publishing, so the notifier never receives an event without an input.
    if (fUserInput == null) {
      throw new NullPointerException("Null userInput");
    }
    notifier.e(
        new SemanticAnalysisResultEvent(
            fUserInput, !isDuplicateListNull));
    SemanticAnalysisService service = this.service;
    // Android's stopForeground flags: 2 (detach) on the found path keeps the posted notification,
    // while 1 (remove) on the other paths removes it.
    int n = 1 != aiFeedbackStatus ? 2 : 1;
    service.stopForeground(n);
  }
}
