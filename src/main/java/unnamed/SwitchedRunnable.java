/*
 * Runs one of several unrelated tasks chosen by taskType. Type 0 waits for a shortcut screenshot.
 * Type 1 votes on an issue and posts the result. Type 2 waits for tcpdump before a network test.
 * Type 3 starts a WorkerThread. Any other value cancels a call with DEADLINE_EXCEEDED. Each
 * constructor stores its arguments into the same three generic fields, but in different roles, so
 * taskType must match the constructor that was used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.TestStarterService;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SwitchedRunnable implements Runnable {
   private final int taskType;
   /**
    * Depending on the constructor, this holds a bottom sheet, a view, an intent, a worker owner or
    * a call.
    */
   public final Object target;
   /**
    * Depending on the constructor, this holds a user input id, an activity, a service, a worker
    * payload or the fixed text "CallOptions".
    */
   public final Object payload;
   /**
    * Despite its name, this holds an issue id, an item id, a time or remaining nanoseconds,
    * depending on the constructor.
    */
   public final long deadlineNanos;

   public SwitchedRunnable(GeminiStyleBottomSheet sheet, String userInputId, long issueId, int taskType) {
      this.taskType = taskType;
      this.target = sheet;
      this.payload = userInputId;
      this.deadlineNanos = issueId;
   }

   public SwitchedRunnable(BugIntentDialogActivity activity, long id, View view, int taskType) {
      this.taskType = taskType;
      this.payload = activity;
      this.deadlineNanos = id;
      this.target = view;
   }

   public SwitchedRunnable(TestStarterService service, Intent intent, long time, int taskType) {
      this.taskType = taskType;
      this.payload = service;
      this.target = intent;
      this.deadlineNanos = time;
   }

   public SwitchedRunnable(WorkerThreadOwner owner, long value, WorkerPayload workerPayload, int taskType) {
      this.taskType = taskType;
      this.target = owner;
      this.deadlineNanos = value;
      this.payload = workerPayload;
   }

   /**
    * The fixed payload text is inserted into the deadline message built in the default branch.
    */
   public SwitchedRunnable(CancellableCall call, long remainingNanos, int taskType) {
      this.taskType = taskType;
      this.deadlineNanos = remainingNanos;
      this.payload = "CallOptions";
      this.target = call;
   }

   @Override
   public final void run() {
      boolean success = true;
      switch (this.taskType) {
         case 0: {
            Object view = this.target;
            long id = this.deadlineNanos;
            ((BugIntentDialogActivity)this.payload).waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem(id, true, (View)view);
            break;
         }
         case 1: {
            Object userInputKey = this.payload;
            GeminiStyleBottomSheet sheet = (GeminiStyleBottomSheet)this.target;
            String userInputId = (String)userInputKey;
            // If the user input id no longer resolves, the task only logs and exits, and no result
            // event is posted.
            IssueReport userInput = BugHandlingUtil.getUserInput(sheet.bugsRepository.queryUserInput(userInputId));
            if (userInput == null) {
               (GeminiStyleBottomSheet.LOG.d())
                     .i("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onVoteIssue", 211, "GeminiStyleBottomSheet.java")
                  .q("onVoteIssue, userInput is null");
               break;
            }

            String actualText = userInput.actualText;
            // The summary is plain text composed from the user input. The flag comes from whether
            // the resource cache matches the no-target-profiles group.
            String summary = sheet.clearcutLogger.composeIssueBodyInPlainText(userInput, sheet.resourceCache.matchesGroup(ProfileFeatures.noTargetProfiles));
            MessageBuilder inputBuilder = VoteIssueUserInput.defaultInstance.t();
            // Before each field write, the builder's message is checked with I() and o() is called
            // when the check fails. This pattern is repeated before every write that follows.
            if (!inputBuilder.b.I()) {
               inputBuilder.o();
            }

            VoteIssueUserInput.markPresent((VoteIssueUserInput)inputBuilder.b);
            if (!inputBuilder.b.I()) {
               inputBuilder.o();
            }

            ProtoMessage inputMessage = inputBuilder.b;
            VoteIssueUserInput input = (VoteIssueUserInput)inputMessage;
            // Throws NullPointerException on null text before anything is stored.
            actualText.getClass();
            // Each field write is paired with its own bitField0 bit: 2 for actualText and 4 for
            // summary.
            input.bitField0 |= 2;
            input.actualText = actualText;
            if (!inputMessage.I()) {
               inputBuilder.o();
            }

            input = (VoteIssueUserInput)inputBuilder.b;
            input.bitField0 |= 4;
            input.summary = summary;
            VoteIssueUserInput builtInput = (VoteIssueUserInput)inputBuilder.l();
            MessageBuilder requestBuilder = VoteIssueRequest.defaultInstance.t();
            if (!requestBuilder.b.I()) {
               requestBuilder.o();
            }

            // For this constructor, deadlineNanos carries the issue id.
            long issueId = this.deadlineNanos;
            ProtoMessage requestMessage = requestBuilder.b;
            VoteIssueRequest request = (VoteIssueRequest)requestMessage;
            request.bitField0 |= 1;
            request.issueId = issueId;
            if (!requestMessage.I()) {
               requestBuilder.o();
            }

            requestMessage = requestBuilder.b;
            request = (VoteIssueRequest)requestMessage;
            request.bitField0 |= 2;
            // The vote is always true; this task never sends an unvote.
            request.vote = true;
            if (!requestMessage.I()) {
               requestBuilder.o();
            }

            request = (VoteIssueRequest)requestBuilder.b;
            builtInput.getClass();
            request.userInput = builtInput;
            request.bitField0 |= 4;
            VoteIssueResponse response = sheet.starIssueController.voteIssue((VoteIssueRequest)requestBuilder.l());
            // A null response counts as failure, just like success == false.
            if (response == null || !response.success) {
               success = false;
            }

            (GeminiStyleBottomSheet.LOG.d())
                  .i("com/google/android/apps/betterbug/bugslistbase/GeminiStyleBottomSheet", "onVoteIssue", 234, "GeminiStyleBottomSheet.java")
               .D("onVoteIssue, voteIssueResponse %s, result: %s", response, success);
            ActionDispatcher dispatcher = sheet.eventBus;
            VoteIssueResultBuilder result = new VoteIssueResultBuilder();
            // The result always carries the issue id as a decimal string, the user input id and
            // the success flag, whether the vote succeeded or not.
            result.setIssueId(Long.toString(issueId));
            result.setDeleteUserInputId(userInputId);
            result.setSuccess(success);
            dispatcher.post(result.build());
            break;
         }
         case 2: {
            long time = this.deadlineNanos;
            Object intent = this.target;
            ((TestStarterService)this.payload).waitForTcpdumpEnabledToStartNetworkTest((Intent)intent, time);
            break;
         }
         case 3: {
            Object workerPayload = this.payload;
            long value = this.deadlineNanos;
            Object owner = this.target;
            (new WorkerThread((WorkerThreadOwner)owner, value, (WorkerPayload)workerPayload)).start();
            break;
         }
         default: {
            long remaining = this.deadlineNanos;
            // The absolute value is split into whole seconds and leftover nanoseconds. For
            // example, -1500000000 gives 1 and 500000000.
            long seconds = Math.abs(remaining) / TimeUnit.SECONDS.toNanos(1L);
            long nanos = Math.abs(remaining) % TimeUnit.SECONDS.toNanos(1L);
            StringBuilder message = new StringBuilder();
            // A negative remaining time means the deadline had already passed when the call
            // started, so that wording is chosen. Otherwise the message reads "Deadline
            // CallOptions was exceeded after".
            if (remaining < 0L) {
               message.append("ClientCall started after ");
               message.append((String)this.payload);
               message.append(" deadline was exceeded. Deadline has been exceeded for ");
            } else {
               message.append("Deadline ");
               message.append((String)this.payload);
               message.append(" was exceeded after ");
            }

            message.append(seconds);
            // The nanoseconds are zero-padded to nine digits in Locale.US. For example, 2000000005
            // renders as "2.000000005s".
            message.append(String.format(Locale.US, ".%09d", nanos));
            message.append("s");

            Object call = this.target;
            RpcStatus status = RpcStatus.DEADLINE_EXCEEDED.withDescription(message.toString());
            ((CancellableCall)call).g(status, true);
            break;
         }
      }
   }
}
