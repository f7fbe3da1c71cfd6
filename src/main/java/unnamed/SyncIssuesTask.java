/*
 * Syncs locally stored user inputs with the issue service in the background, and only while the
 * user is signed in. It collects the issue IDs linked to stored inputs, sends them in one request,
 * and splits the returned attachment list into three filtered ID groups. One group has a stored
 * status that decodes to 3 or 4 cleared, another has its inputs deleted or marked with status 3,
 * and the third is marked with status 4. Every write goes through UserInputUtil with the shared
 * notifier, and onPostExecute finishes the job without rescheduling.
 */
package unnamed;

import android.app.job.JobParameters;
import android.os.AsyncTask;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class SyncIssuesTask extends AsyncTask {
    private final JobParameters jobParams;
    private final MetricsLogger statsRecorder;
    private final DatabaseHelper database;
    private final ChangeNotifier eventBus;
    private final IssueServiceClient issueStore;
    private final SignInManager accountManager;
    private final WeakReference serviceRef;

    public static final int ZERO = 0;

    public SyncIssuesTask(
            JobParameters jobParams,
            MetricsLogger statsRecorder,
            DatabaseHelper database,
            ChangeNotifier eventBus,
            IssueServiceClient issueStore,
            SignInManager accountManager,
            HygieneJobService service) {
        super();
        this.jobParams = jobParams;
        this.statsRecorder = statsRecorder;
        this.database = database;
        this.eventBus = eventBus;
        this.issueStore = issueStore;
        this.accountManager = accountManager;
        this.serviceRef = new WeakReference(service);
    }

    /**
     * Returns the issue ID linked to an input, or -1 when there is none or it cannot be parsed.
     * For any type other than ATTACH_EXISTING, including an unknown number mapped to UNRECOGNIZED,
     * the ID is read from buildName. For ATTACH_EXISTING it is read from actualText. Example: a
     * non-attach type with buildName "123" gives 123, while an empty buildName gives -1. A
     * non-numeric value is logged and gives -1.
     */
    public static long getAssociatedIssueId(IssueReport issue) {
        try {
            IssueType parsedType = IssueType.forNumber(issue.issueType);
            IssueType issueType = parsedType == null ? IssueType.UNRECOGNIZED : parsedType;
            IssueType attachExisting = IssueType.ATTACH_EXISTING;
            if (issueType != attachExisting && !issue.buildName.isEmpty()) {
                return Long.parseLong(issue.buildName);
            }
            IssueType reparsedType = IssueType.forNumber(issue.issueType);
            if ((reparsedType == null ? IssueType.UNRECOGNIZED : reparsedType) == attachExisting
                    && !issue.actualText.isEmpty()) {
                return Long.parseLong(issue.actualText);
            }
            return -1L;
        } catch (NumberFormatException e) {
            ErrorLogUtil.logError(HygieneJobService.logger.e(), "Fail to parse IssueId to long.",
                    "com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask",
                    "getAssociatedIssueId", '\u0526', "HygieneJobService.java", e);
            return -1L;
        }
    }

    /**
     * Writes the given encoded status onto each issue in turn: each one is copied through its
     * builder, given the new syncStatus and written back with updateUserInput. The list may hold
     * tag entries as well as top-level issues.
     */
    private static void markIssuesSynced(List issues, int status, DatabaseHelper database, ChangeNotifier eventBus) {
        Iterator listIterator = issues.iterator();
        while (listIterator.hasNext()) {
            IssueReport current = (IssueReport) listIterator.next();
            MessageBuilder builder = (MessageBuilder) current.a(5, null);
            builder.r(current);
            // The builder is prepared before any field is assigned, so the status is set on a
            // fresh copy that is then built and stored.
            if (!builder.b.I()) {
                builder.o();
            }
            IssueReport updated = (IssueReport) builder.b;
            updated.syncStatus = ErrorLogUtil.encodeState(status);
            UserInputUtil.updateUserInput(database, eventBus, (IssueReport) builder.l());
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Object[] voids = params;
        // When not signed in, nothing is queried or changed; the task only logs and finishes.
        if (!this.accountManager.isSignedIn()) {
            ((LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                    .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask", "doInBackground", 1081, "HygieneJobService.java"))
                    .q("Not signed in for sync issue status.");
        } else {
            HygieneJobService service = (HygieneJobService) this.serviceRef.get();
            if (service != null) {
                DatabaseHelper database = this.database;
                List issues = ProtoListParser.parseUserInputs(database.queryAllUserInput());
                if (issues.isEmpty()) {
                    ((LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                            .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask", "doInBackground", 1093, "HygieneJobService.java"))
                            .q("No inputs for sync issue status.");
                } else {
                    // IDs are gathered from the deduplicated list into a HashSet, so each issue ID
                    // is sent once even when several inputs share it.
                    List finalIssues = ServiceApi2.deduplicateEvents(issues);
                    HashSet allIssueIds = new HashSet();
                    finalIssues.forEach(new CollectingConsumer(allIssueIds, 2));
                    if (allIssueIds.isEmpty()) {
                        ((LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask", "doInBackground", 1108, "HygieneJobService.java"))
                                .q("No IDs for sync issue status.");
                    } else {
                        MetricsLogger statsRecorder = this.statsRecorder;
                        // Example: inputs linked to issues 5, 5 and 9 give two IDs, and 2 is
                        // recorded.
                        statsRecorder.recordMetric(18, allIssueIds.size());
                        IssueServiceClient issueStore = this.issueStore;
                        MessageBuilder requestBuilder = ItemList2.DEFAULT_INSTANCE.t();
                        requestBuilder.addAllIds(allIssueIds);
                        // A null reply skips every update below, and the local inputs keep their
                        // current statuses.
                        AttachmentList3 reportedEvents = issueStore.syncIssuesStatus((ItemList2) requestBuilder.l());
                        if (reportedEvents != null) {
                            // Example: 10 IDs requested and 7 distinct IDs returned records 3 for
                            // the IDs the reply did not cover.
                            long count = reportedEvents.attachments.stream()
                                    .map(new TaskFunction(4)).distinct().count();
                            statsRecorder.recordMetric(19, allIssueIds.size() - count);
                            // Inputs are read again after the service call, so the updates below
                            // start from the rows as they are now rather than from the first
                            // snapshot.
                            List existingIssues = ProtoListParser.parseUserInputs(database.queryAllUserInput());
                            List dedupedIssues = ServiceApi2.deduplicateEvents(existingIssues);

                            // Issues that still exist: clear a previously stored deleted or invalid status.
                            List existIssueIds = (List) reportedEvents.attachments.stream()
                                    .filter(new TaskPredicate(3)).map(new TaskFunction(4))
                                    .distinct().collect(Collectors.toList());
                            if (!existIssueIds.isEmpty()) {
                                // This pass walks the non-deduplicated list, and an input with no
                                // linked ID (-1) is not skipped, so its status is checked as well.
                                for (IssueReport issue : (List<IssueReport>) existingIssues) {
                                    long issueId = getAssociatedIssueId(issue);
                                    if (issueId != -1L && !existIssueIds.contains(issueId)) {
                                        continue;
                                    }
                                    // A decoded 0 is treated as 1. Statuses 3 and 4 are reset to
                                    // 0, status 1 falls through to the unrecognized-status log,
                                    // and any other value is left alone. Example: a status
                                    // decoding to 4 gives index 2, so the input is reset.
                                    int status = ErrorLogUtil.decodeState(issue.syncStatus);
                                    if (status == 0) {
                                        status = 1;
                                    }
                                    int statusIndex = status - 2;
                                    if (statusIndex != -1) {
                                        if (statusIndex != 1 && statusIndex != 2) {
                                            continue;
                                        }
                                        MessageBuilder builder = (MessageBuilder) issue.a(5, null);
                                        builder.r(issue);
                                        if (!builder.b.I()) {
                                            builder.o();
                                        }
                                        ((IssueReport) builder.b).syncStatus = 0;
                                        IssueReport updated = (IssueReport) builder.l();
                                        service.getApplicationContext();
                                        UserInputUtil.updateUserInput(database, this.eventBus, updated);
                                        continue;
                                    }
                                    ((LogBuilder) ((LogBuilder) HygieneJobService.logger.f())
                                            .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask", "handleExists", 1180, "HygieneJobService.java"))
                                            .r("unrecognized synced issue status: %d", ErrorLogUtil.encodeState(status));
                                }
                            }

                            List deletedIssueIds = (List) reportedEvents.attachments.stream()
                                    .filter(new TaskPredicate(4)).map(new TaskFunction(4))
                                    .distinct().collect(Collectors.toList());
                            if (!deletedIssueIds.isEmpty()) {
                                ArrayList deletedUserInputIds = new ArrayList();
                                ArrayList unsentIssues = new ArrayList();
                                // Inputs with no ID, or whose ID is not in this group, are left
                                // untouched.
                                for (IssueReport issue : (List<IssueReport>) dedupedIssues) {
                                    long issueId = getAssociatedIssueId(issue);
                                    if (issueId != -1L && deletedIssueIds.contains(issueId)) {
                                        // Unsent, unresolved inputs are not deleted; they are
                                        // collected here and marked with status 3.
                                        if (UserInputUtil.isUnsentAndUnresolved(issue)) {
                                            unsentIssues.add(issue);
                                            continue;
                                        }
                                        ArrayList affectedIssues = new ArrayList();
                                        affectedIssues.add(issue);
                                        affectedIssues.addAll(issue.tagsList);
                                        // The issue and its tag entries are deleted together only
                                        // when every tag passes this check, and an empty tag list
                                        // passes. Otherwise the whole group is marked with status
                                        // 3 instead.
                                        if (issue.tagsList.stream().allMatch(new TaskPredicate(5))) {
                                            deletedUserInputIds.addAll((Collection) affectedIssues.stream()
                                                    .map(new TaskFunction(5)).collect(Collectors.toList()));
                                            continue;
                                        }
                                        unsentIssues.addAll(affectedIssues);
                                    }
                                }

                                int size = deletedUserInputIds.size();
                                // Notifications are cancelled, and active recording or capture is
                                // stopped, before the input row is deleted, so nothing is left
                                // showing an input that no longer exists.
                                for (int i = 0; i < size; i++) {
                                    String userInputId = (String) deletedUserInputIds.get(i);
                                    NotificationHelper.cancelNotificationByTag(service.getApplicationContext(), userInputId);
                                    NotificationHelper.cancelReplyNotification(service.getApplicationContext(), userInputId);
                                    if (NotificationHelper.isPrimaryInputNotificationActive(service.getApplicationContext(), userInputId)) {
                                        service.startService(BetterBugHelper.cancelRecordingIntent());
                                    }
                                    if (NotificationHelper.isSecondaryInputNotificationActive(service.getApplicationContext(), userInputId)) {
                                        service.startService(ScreenCaptureHelper.cancelCapturingIntent());
                                    }
                                    UserInputUtil.deleteUserInput(database, this.eventBus, userInputId);
                                }

                                ((LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                                        .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$SyncIssuesTask", "handleDeletedOrNotExist", 1246, "HygieneJobService.java"))
                                        .r("removing %d userInputs.", deletedUserInputIds.size());
                                service.getApplicationContext();
                                // Inputs kept back from deletion get status 3, so the later reset
                                // pass can clear it if the issue is reported again.
                                markIssuesSynced(unsentIssues, 3, database, this.eventBus);
                            }

                            List matchedIssueIds = (List) reportedEvents.attachments.stream()
                                    .filter(new TaskPredicate(2)).map(new TaskFunction(4))
                                    .distinct().collect(Collectors.toList());
                            if (!matchedIssueIds.isEmpty()) {
                                ArrayList matchedIssues = new ArrayList();
                                // The issue and each of its tag entries are marked, so tags share
                                // the status of the issue they belong to.
                                for (IssueReport issue : (List<IssueReport>) dedupedIssues) {
                                    long issueId = getAssociatedIssueId(issue);
                                    if (issueId != -1L && matchedIssueIds.contains(issueId)) {
                                        matchedIssues.add(issue);
                                        matchedIssues.addAll(issue.tagsList);
                                    }
                                }
                                service.getApplicationContext();
                                markIssuesSynced(matchedIssues, 4, database, this.eventBus);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        HygieneJobService it = (HygieneJobService) this.serviceRef.get();
        // jobFinished is reported without reschedule and only if the service is still reachable.
        if (it != null) {
            it.jobFinished(this.jobParams, false);
        }
    }
}
