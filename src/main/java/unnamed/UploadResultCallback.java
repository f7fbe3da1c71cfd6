/*
 * Dispatches on kind to one of nine actions and reads owner, argument and extra differently in
 * each. Kinds 0 and 1 resume an upload after silent sign-in. Kind 2 logs the session state and
 * completes the upload task from a pair of strings. Kinds 3 and 7 build and send a new user-input
 * report only when the Optional they receive is empty. Kinds 4 to 6 send an intent holding an
 * existing report's title. Any other kind writes through a PhenotypeApiClient. Kinds 0 and 1 and
 * the default branch never read the accepted value.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.apps.betterbug.upload.UploadBugJobService;
import com.google.android.apps.betterbug.upload.UploadService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;

// Success callback whose work depends on kind.
public final class UploadResultCallback implements Consumer2
{
    /**
     * Selects the branch in accept: values 0 to 7 have their own cases, and every other value
     * takes the default.
     */
    private final int kind;
    /**
     * These three fields are typed Object and cast per kind. owner is the service, task, util or
     * client being acted on. argument and extra are builders, strings or an Executor.
     */
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public UploadResultCallback(Object owner, Object argument, Object extra, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                // argument is the report builder and extra the string passed on to startUpload.
                UploadService.logger.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/upload/UploadService", "onStartCommand", 101,
                                "UploadService.java")
                        .log("Silent sign in completed, continue uploading.");
                ((UploadService)owner).startUpload((ProtoBuilder)argument, (String)extra);
                return;
            }
            case 1:
            {
                UploadBugJobService.logger.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask",
                                "doInBackground", 145, "UploadBugJobService.java")
                        .log("Silent sign in completed, continue uploading.");
                // The task supplies both the job service and its JobParameters. uploadUserInput
                // receives them together with the builder and string from argument and extra.
                UploadBugTask task = (UploadBugTask)owner;
                JobParameters params = task.params;
                UploadBugJobService jobService = task.service;
                jobService.uploadUserInput(params, (ProtoBuilder)argument, (String)extra);
                return;
            }
            case 2:
            {
                // The accepted value is a Pair of two strings, passed as completeTask's two string
                // arguments with status 0 and no failure string. argument is a session-state
                // builder and extra the report builder.
                Pair pair = (Pair)obj;
                UploadService uploadService = (UploadService)owner;
                MetricsLogger metricsLogger = uploadService.metricsLogger;
                ProtoBuilder queryBuilder = IssueListQuery.DEFAULT_INSTANCE.newBuilder();
                ProtoBuilder sessionBuilder = (ProtoBuilder)argument;
                // Each write to a builder's message is preceded by this check, which makes the
                // message writable first. The same guard repeats before every write below.
                if (!sessionBuilder.message.isMutable())
                {
                    sessionBuilder.makeMutable();
                }
                ((SessionStateMessage)sessionBuilder.message).enabled = true;
                if (!queryBuilder.message.isMutable())
                {
                    queryBuilder.makeMutable();
                }
                IssueListQuery query = (IssueListQuery)queryBuilder.message;
                // The session builder is marked enabled before it is built, so the logged snapshot
                // carries enabled = true.
                SessionStateMessage sessionState = (SessionStateMessage)sessionBuilder.build();
                // getClass is called only to throw NullPointerException on null before the value
                // is stored. The later getClass calls serve the same purpose.
                sessionState.getClass();
                query.sortOrder = sessionState;
                // Ors the value 2 into flags; the other bits keep their values.
                query.flags |= 2;
                metricsLogger.log((IssueListQuery)queryBuilder.build());
                String first = (String)pair.first;
                String second = (String)pair.second;
                uploadService.completeTask((ProtoBuilder)extra, first, second, 0, null);
                return;
            }
            case 3:
            {
                // An empty Optional leads to building and sending a new report. A present one only
                // logs argument as uuid and extra as link code.
                boolean empty = ((Optional)obj).isEmpty();
                if (empty)
                {
                    FileBugUtil.LOGGER.atInfo()
                            .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                    "createUserInputForChromebookReportIfNeeded", 1100, "FileBugUtil.java")
                            .log("Create user input for report of chromebook");
                    // The new report is stamped with the current epoch milliseconds, then merged
                    // into a builder so the fields below can be set on it.
                    ProtoMessage newReport = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                    ProtoBuilder builder = (ProtoBuilder)newReport.dynamicMethod(5, null);
                    builder.mergeFrom(newReport);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).userInputOnly = true;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).includeBugreport = false;
                    // Unlike kind 7, which uses DRAFT, this report is stored as COMPLETED.
                    IssueStatus reportStatus = IssueStatus.COMPLETED;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).status = reportStatus.getNumber();
                    Context context = ((FileBugUtil)owner).context;
                    // The title and device name both come from string resources of the owner's
                    // context, not from the inputs.
                    String title = context.getString(2131952202);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    title.getClass();
                    ((IssueReport)builder.message).actualText = title;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    // getClass throws on a null argument before the emptiness test below, so
                    // source 2 is reached only by an empty string.
                    argument.getClass();
                    ((IssueReport)builder.message).crossDeviceIssueUuid = (String)argument;
                    // Source 2 when no uuid is given, 7 otherwise
                    int source = 7;
                    if (TextUtils.isEmpty((CharSequence)argument))
                    {
                        source = 2;
                    }
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).reportSource = CodeUtil.sourceNumber(source);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    // extra is the link code and is null-checked the same way.
                    extra.getClass();
                    ((IssueReport)builder.message).linkCode = (String)extra;
                    String deviceName = context.getString(2131952140);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    deviceName.getClass();
                    ((IssueReport)builder.message).deviceName = deviceName;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).chromebookReport = true;
                    // The finished report is built into an intent and started as a foreground
                    // service from the owner's context.
                    context.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport)builder.build()));
                    return;
                }
                // Reached when a report is already present; nothing is created or sent.
                FileBugUtil.LOGGER.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                "createUserInputForChromebookReportIfNeeded", 1119, "FileBugUtil.java")
                        .log("Has user input waiting for chromebook report: uuid %s, linkCode: %s", argument, extra);
                return;
            }
            case 4:
            {
                // Kinds 4, 5 and 6 run the same code and differ only in their log text. A present
                // report has its titleText sent in a one-element list intent. An empty Optional is
                // only logged with argument and extra.
                Optional optional = (Optional)obj;
                if (optional.isPresent())
                {
                    ArrayList list = new ArrayList<>();
                    list.add(((IssueReport)optional.get()).titleText);
                    Intent intent = BugReportIntents3.createBugIdListIntent(list);
                    ((FileBugUtil)owner).context.startForegroundService(intent);
                    return;
                }
                FileBugUtil.LOGGER.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                "deleteUserInputWaitingForCompanionAppBugReportIfNeeded", 885, "FileBugUtil.java")
                        .log("Has no user input waiting for companion app bug report: uuid %s, companionAppDeviceName: %s",
                                argument, extra);
                return;
            }
            case 5:
            {
                Optional optional = (Optional)obj;
                if (optional.isPresent())
                {
                    ArrayList list = new ArrayList<>();
                    list.add(((IssueReport)optional.get()).titleText);
                    Intent intent = BugReportIntents3.createBugIdListIntent(list);
                    ((FileBugUtil)owner).context.startForegroundService(intent);
                    return;
                }
                FileBugUtil.LOGGER.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                "deleteUserInputForCompanionAppBugReportIfNeeded", 940, "FileBugUtil.java")
                        .log("Has no user input for companion app bug report: uuid %s, companionAppDeviceName: %s",
                                argument, extra);
                return;
            }
            case 6:
            {
                Optional optional = (Optional)obj;
                if (optional.isPresent())
                {
                    ArrayList list = new ArrayList<>();
                    list.add(((IssueReport)optional.get()).titleText);
                    Intent intent = BugReportIntents3.createBugIdListIntent(list);
                    ((FileBugUtil)owner).context.startForegroundService(intent);
                    return;
                }
                FileBugUtil.LOGGER.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                "deleteUserInputForChromebookReportIfNeeded", 1144, "FileBugUtil.java")
                        .log("Has no user input for chromebook report: uuid %s, linkCode: %s", argument, extra);
                return;
            }
            case 7:
            {
                // Kind 7 follows kind 3, with these differences: status DRAFT, source always 7,
                // and extra stored as the device name instead of a link code. It also applies
                // prepareForCompanion and sets companionAppReport instead of chromebookReport.
                boolean empty = ((Optional)obj).isEmpty();
                if (empty)
                {
                    FileBugUtil.LOGGER.atInfo()
                            .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                    "createUserInputWaitingForCompanionAppBugReportIfNeeded", 841, "FileBugUtil.java")
                            .log("Create user input waiting for bug report from companion app");
                    ProtoMessage newReport = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                    ProtoBuilder builder = (ProtoBuilder)newReport.dynamicMethod(5, null);
                    builder.mergeFrom(newReport);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).userInputOnly = true;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).includeBugreport = false;
                    IssueStatus reportStatus = IssueStatus.DRAFT;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).status = reportStatus.getNumber();
                    Context context = ((FileBugUtil)owner).context;
                    String title = context.getString(2131952202);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    title.getClass();
                    ((IssueReport)builder.message).actualText = title;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    // argument is null-checked and stored as the cross-device uuid. Unlike kind 3,
                    // an empty string does not change the source.
                    argument.getClass();
                    ((IssueReport)builder.message).crossDeviceIssueUuid = (String)argument;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).reportSource = CodeUtil.sourceNumber(7);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    extra.getClass();
                    ((IssueReport)builder.message).deviceName = (String)extra;
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    // prepareForCompanion edits the message in place, so the builder is made
                    // mutable first. The flag write after it repeats the guard.
                    IssueReport.prepareForCompanion((IssueReport)builder.message);
                    if (!builder.message.isMutable())
                    {
                        builder.makeMutable();
                    }
                    ((IssueReport)builder.message).companionAppReport = true;
                    context.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport)builder.build()));
                    return;
                }
                FileBugUtil.LOGGER.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                                "createUserInputWaitingForCompanionAppBugReportIfNeeded", 857, "FileBugUtil.java")
                        .log("Has user input waiting for companion app bug report: uuid %s, companionAppDeviceName: %s",
                                argument, extra);
                return;
            }
            default:
            {
                // owner is a PhenotypeApiClient, argument a String and extra the Executor for the
                // listener.
                boolean available = ((PhenotypeApiClient)owner).isApkVersionAtLeast(12451000);
                ResultSource task;
                // When the version check fails, the task from apiUnavailableTask is used instead
                // of issuing the write. Either way the listener below is attached.
                if (!available)
                {
                    task = PhenotypeApiClient.apiUnavailableTask();
                } else
                {
                    task = ((PhenotypeApiClient)owner).doWrite(new ApiCallLambda((String)argument, null, 13));
                }
                // The FailureCallback carries argument and runs on the executor passed as extra.
                task.addListener((Executor)extra, new FailureCallback(argument, 9));
                return;
            }
        }
    }
}
