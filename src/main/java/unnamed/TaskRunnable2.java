/*
 * Packs many small, unrelated jobs into one Runnable. The constructor records an int kind and two
 * objects, and run() switches on kind, casting target and arg to the types that branch needs.
 * Branches cover tearing down surfaces and EGL state, deferred delivery, scrolling a preference
 * list to a key, work-execution and constraint callbacks, scheduling and canceling work, guarded
 * executor runs, clearing old detected issues, filling a HeartBeatStore, starting or retrieving
 * bug reports and updating a stored issue from a message. If the objects do not match the kind,
 * the branch's cast throws ClassCastException inside run().
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.apps.betterbug.autodedup.ClearDetectedIssueJobService;
import com.google.android.apps.betterbug.autodedup.ClearDropBoxManagerEntryJobService;
import com.google.android.apps.betterbug.base.BetterBugApplication;
import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.fcm.MessagingService;

import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Runs one of several small tasks, selected by {@code kind}, on the two captured objects.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Picks the branch in run(): 0 through 19 each have a case, and every other value goes to
     * default.
     */
    private final int kind;
    /**
     * What this object is depends on kind, and the cast in that branch fixes its type; e.g. a
     * Runnable in kinds 4 and 11, a HeartBeatStore in 14, 18 and 19.
     */
    public final Object target;
    /**
     * Typed per branch as well; e.g. the SetHolder in kind 1, the JobParameters in kinds 12 and
     * 13, the ResultCompleter in 16 and 17.
     */
    public final Object arg;

    /**
     * Stores the thread factory as arg and the runnable as target, the same pairing that kind 11
     * casts back.
     */
    public TaskRunnable2(ExecutorThreadFactory arg, Runnable target, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        // Stays null unless kind 16 finds the dock in state 5, so startBugReport otherwise
        // receives null.
        String feedbackUrl = null;

        // Set only in kind 9, when the processor holds a wrapper for the requested name.
        WorkSpecEntry spec = null;
        switch (kind) {
            // Kind 0: target is a SetHolder, and arg is the member removed from its set.
            case 0: {
                ((SetHolder) this.target).set.remove(this.arg);
                return;
            }
            case 1: {
                // Kind 1 tears a SetHolder down in order: release every surface, run target,
                // notify and clear the listeners, destroy any EGL state, then clear the callback
                // and quit.
                SetHolder holder = (SetHolder) this.arg;
                HashMap entries = holder.surfaces;
                // Captured before any teardown, because its EGL fields are cleaned up only after
                // the surfaces and listeners.
                AttachTarget callback = holder.obtainCallback();
                // Each SurfaceEntry is released while it is still in the map; the map is cleared
                // after the loop, because removing entries during the entrySet iteration would
                // break it.
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    holder.releaseSurface((SurfaceEntry) entry.getValue());
                }
                ((Runnable) this.target).run();
                entries.clear();

                HashSet listeners = holder.set;
                Iterator iterator = listeners.iterator();
                // getClass() throws NullPointerException when the value is null, so it works here
                // as a null check; the same holds for each listener below.
                iterator.getClass();
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    o.getClass();
                    ((Listener) o).onRelease();
                }

                // The set is emptied only after the loop, because removing members while the
                // iterator walks the set would break the iteration.
                listeners.clear();

                // Tear down the EGL state if a context is still alive
                EGLContext currentContext = callback.eglContext;
                // EGL cleanup runs only if the callback still holds a real context; otherwise its
                // EGL fields are left as they are.
                if (!EqualityHelper.areEqual(currentContext, EGL14.EGL_NO_CONTEXT)) {
                    EglHelper eglHelper = callback.eglHelper;
                    // The context is destroyed first and then the surface, if one is set; both
                    // callback fields are then replaced with the EGL14 NO_SURFACE and NO_CONTEXT
                    // values.
                    eglHelper.destroyContext(currentContext);
                    EGLSurface currentSurface = callback.eglSurface;
                    if (!EqualityHelper.areEqual(currentSurface, EGL14.EGL_NO_SURFACE)) {
                        eglHelper.destroySurface(currentSurface);
                    }
                    EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
                    noSurface.getClass();
                    callback.eglSurface = noSurface;
                    EGLContext noContext = EGL14.EGL_NO_CONTEXT;
                    noContext.getClass();
                    EGLSurface noDraw = EGL14.EGL_NO_SURFACE;
                    noDraw.getClass();
                    EGLSurface noRead = EGL14.EGL_NO_SURFACE;
                    noRead.getClass();
                    eglHelper.makeCurrent(noContext, noDraw, noRead);
                    EGLContext resetContext = EGL14.EGL_NO_CONTEXT;
                    resetContext.getClass();
                    callback.eglContext = resetContext;
                    // Config and render state are nulled along with the context, so no field keeps
                    // state from the destroyed context.
                    callback.eglConfig = null;
                    callback.renderState = null;
                }
                // Runs whether or not EGL cleanup happened, and quit() is always the last step.
                holder.callback = null;
                holder.quit();
                return;
            }
            case 2: {
                // Kind 2: a canceled DeferredDelivery gets handleCanceled, and any other gets
                // target delivered to it.
                DeferredDelivery owner = (DeferredDelivery) this.arg;

                if (owner.isCanceled()) {
                    owner.handleCanceled();
                } else {
                    owner.deliver(this.target);
                }
                // Set after either path, so state becomes 3 for delivered and canceled alike; if
                // deliver or handleCanceled throws, it is not set.
                owner.state = 3;
                return;
            }
            case 3: {
                // Kind 3 scrolls the preference list to the key in target, or registers an
                // observer if the key has no position yet.
                PreferenceFragmentBase owner = (PreferenceFragmentBase) this.arg;
                kg adapter = owner.listView.l;
                // A value that is not a PositionCallback throws IllegalStateException if it is
                // non-null; a null value breaks out of the switch and nothing happens.
                if (!(adapter instanceof PositionCallback)) {
                    if (adapter != null) {
                        throw new IllegalStateException("Adapter must implement PreferencePositionCallback");
                    }
                    break;
                }

                PositionCallback positionCallback = (PositionCallback) adapter;
                String key = (String) this.target;
                int position = positionCallback.positionOfKey(key);

                // A position of -1 counts as not found, so instead of scrolling, a
                // ScrollToKeyObserver is registered with the adapter, the list view and the key.
                if (position != -1) {
                    owner.listView.scrollToPosition(position);
                } else {
                    adapter.registerDataSetObserver(new ScrollToKeyObserver(adapter, owner.listView, key));
                }
                return;
            }
            case 4: {
                // Kind 4 runs target and calls onTaskDone in finally, so the TaskTracker hears of
                // the end even when the runnable throws; the throwable still propagates.
                Object arg = this.arg;
                Object target = this.target;
                try {
                    ((Runnable) target).run();
                } finally {
                    ((TaskTracker) arg).onTaskDone();
                }
                return;
            }
            case 5: {
                // Kind 5 tells each WorkExecutionCallback that the WorkGenId in target was
                // executed, passing false as the second argument.
                Object target = this.target;
                WorkProcessor processor = (WorkProcessor) this.arg;

                // The callbacks are walked while processor.lock is held, so code that changes the
                // list under the same lock cannot run during the loop.
                synchronized (processor.lock) {
                    for (WorkExecutionCallback listener : processor.executionCallbacks) {
                        listener.onExecuted((WorkGenId) target, false);
                    }
                    return;
                }
            }
            case 6: {
                // Kind 6 wraps the WorkSpecEntry from target in a one-element array and hands it
                // to the SchedulerHost's scheduler.
                Logger.get();
                String tag = SchedulerHost.TAG;
                WorkSpecEntry entry = (WorkSpecEntry) this.target;
                String name = entry.id;
                WorkSpecEntry[] specs = {entry};

                ((SchedulerHost) this.arg).scheduler.schedule(specs);
                return;
            }
            case 7: {
                // Kind 7 passes the MachineState from arg, with status 3, to the host behind the
                // HostReference in target.
                Object host = ((HostReference) this.target).host;
                MachineState record = (MachineState) this.arg;
                ((StatusHost) host).onStatusChanged(record, 3);
                return;
            }
            case 8: {
                // Kind 8 gives each ConstraintListener in target the StateTracker's current state;
                // the state is read again for every listener, so a change made during the loop
                // reaches the later listeners.
                Iterator iterator = ((Iterable) this.target).iterator();
                while (iterator.hasNext()) {
                    Object arg = this.arg;
                    ((ConstraintListener) iterator.next()).onStateChanged(((StateTracker) arg).currentState);
                }
                // break leads straight to the end of run(), the same as a return.
                break;
            }
            case 9: {
                // Kind 9 looks up the wrapper for the name in target while holding the processor
                // lock, then starts constraint tracking for its spec under the scheduler's own
                // lock.
                WorkProcessor processor = ((ConstraintScheduler) this.arg).runner.processor;
                Object lock = processor.lock;
                String name = (String) this.target;
                synchronized (lock) {
                    WorkerWrapper wrapper = processor.findWrapper(name);
                    if (wrapper != null) {
                        spec = wrapper.workSpec;
                    }
                }
                // Start tracking constraints for specs that have any
                if (spec != null && spec.hasConstraints()) {
                    Object arg = this.arg;
                    // The spec and its tracking job are stored under the same generational id
                    // while the same lock is held, so trackedSpecs and trackedJobs stay in step.
                    synchronized (((ConstraintScheduler) arg).lock) {
                        ((ConstraintScheduler) arg).trackedSpecs.put(WorkSpecIds.generationalIdOf(spec), spec);
                        // The scheduler itself is passed as the ConstraintsCallback, and it runs
                        // on the task executor's dispatcher.
                        WorkJob future = ConstraintJobs.trackConstraints(((ConstraintScheduler) arg).constraintsTracker, spec,
                                ((ConstraintScheduler) arg).taskExecutor.dispatcher, (ConstraintsCallback) arg);
                        ((ConstraintScheduler) arg).trackedJobs.put(WorkSpecIds.generationalIdOf(spec), future);
                        return;
                    }
                }
                // Reached when no wrapper exists for the name or the spec has no constraints;
                // nothing is tracked.
                break;
            }
            case 10: {
                // Kind 10 cancels work by the string form of the UUID in target, using the
                // StopWorkContext in arg.
                String id = ((UUID) this.target).toString();
                id.getClass();
                WorkManagerHelpers.cancelWork((StopWorkContext) this.arg, id);
                return;
            }
            case 11: {
                // Kind 11 runs target on a factory-made thread; with detectNetworkViolations set,
                // StrictMode makes any network access on this thread kill the process, and the
                // policy stays on the thread after the task ends.
                if (((ExecutorThreadFactory) this.arg).detectNetworkViolations) {
                    StrictMode.setThreadPolicy(
                            new StrictMode.ThreadPolicy.Builder()
                                    .detectNetwork()
                                    .penaltyDeath()
                                    .build());
                }
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Throwable throwable) {
                    // A Throwable from the task is caught and swallowed, and it is logged only
                    // when isLoggable allows level 6 for this tag, so the thread keeps running.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                    return;
                }
            }
            case 12: {
                Object target = this.target;
                // Kind 12 is a job body: remove old detected issues, log the boolean result, maybe
                // cancel the notification, then finish the job.
                ClearDetectedIssueJobService s1 = (ClearDetectedIssueJobService) target;
                ClearDetectedIssueJobService s2 = s1;
                boolean cleared = s1.clearer.isDedupWindowOpen();
                Logger logger = ClearDetectedIssueJobService.logger;
                (logger.info())
                        .withLogSite("com/google/android/apps/betterbug/autodedup/ClearDetectedIssueJobService",
                                "onStartJob", 58, "ClearDetectedIssueJobService.java")
                        .logArg("Successfully remove old detected issues: %b", cleared);
                // A missing timestamp reads as -1, and any value of 0 or less skips the
                // notification check.
                long latest = PrefsUtil.getPrefs((Context) target).getLong("KEY_LATEST_DETECTED_ISSUE_TIMESTAMP", -1L);
                if (latest > 0L) {
                    // Cancels only if the latest issue is older than now minus the scanning range;
                    // e.g. with a range of one hour, an issue from two hours ago qualifies and one
                    // from thirty minutes ago does not.
                    if (Instant.ofEpochMilli(latest).isBefore(Instant.now().minusMillis(AutoDetectingControlAccess.getAutoDetectedEntriesScanningRangeMillis()))) {
                        (logger.info())
                                .withLogSite("com/google/android/apps/betterbug/autodedup/ClearDetectedIssueJobService", "onStartJob", 66, "ClearDetectedIssueJobService.java")
                                .log("Remove auto detected issues notification");
                        s2.getSystemService(NotificationManager.class).cancel(11000);
                    }
                }
                // false is the reschedule flag, and this call is reached on every path that does
                // not throw.
                s2.jobFinished((JobParameters) this.arg, false);
                return;
            }
            case 13: {
                Object target = this.target;
                // Kind 13 follows kind 12 step by step for drop box entries, reading the same
                // timestamp key and canceling the same notification id.
                ClearDropBoxManagerEntryJobService clearer = (ClearDropBoxManagerEntryJobService) target;
                ClearDropBoxManagerEntryJobService c = clearer;
                boolean cleared = c.clearer.isWithinQueryWindow();
                Logger logger = ClearDropBoxManagerEntryJobService.logger;
                (logger.info())
                        .withLogSite("com/google/android/apps/betterbug/autodedup/ClearDropBoxManagerEntryJobService",
                                "onStartJob", 55, "ClearDropBoxManagerEntryJobService.java")
                        .logArg("Successfully remove old drop box entries: %b", cleared);
                long latest = PrefsUtil.getPrefs((Context) target).getLong("KEY_LATEST_DETECTED_ISSUE_TIMESTAMP", -1L);
                if (latest > 0L) {
                    if (Instant.ofEpochMilli(latest).isBefore(Instant.now().minusMillis(AutoDetectingControlAccess.getAutoDetectedEntriesScanningRangeMillis()))) {
                        (logger.info())
                                .withLogSite("com/google/android/apps/betterbug/autodedup/ClearDropBoxManagerEntryJobService",
                                        "onStartJob", 63, "ClearDropBoxManagerEntryJobService.java")
                                .log("Remove auto detected issues notification");
                        c.getSystemService(NotificationManager.class).cancel(11000);
                    }
                }
                c.jobFinished((JobParameters) this.arg, false);

                return;
            }
            case 14: {
                // Kind 14 loads the detected-issue list by calling loadInBackground directly on
                // the current thread, then stores it in the HeartBeatStore from target.
                LogRecord record = (DetectedIssueUtil.logger.info())
                        .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                                "getDetectedIssueDedupAnalysisInfos", 1002, "DetectedIssueUtil.java");
                record.log("Get detected issue dedup analysis list");
                DetectedIssuesLoader loader = (DetectedIssuesLoader) this.arg;
                List list = (List) loader.loadInBackground();
                ((HeartBeatStore) this.target).setResult(list);
                return;
            }
            case 15: {
                // Kind 15 logs, then sends the Intent from arg as a broadcast from the application
                // object in target.
                LogRecord record = (BetterBugApplication.logger.info())
                        .withLogSite("com/google/android/apps/betterbug/base/BetterBugApplication",
                                "notifiWidgetsOfPhenotypeCommitSuccess", 194, "BetterBugApplication.java");
                record.log("onPhenotypeCommitSuccess sending broadcast to notify widget");
                Object arg = this.arg;
                ((BetterBugApplication) this.target).sendBroadcast((Intent) arg);
                return;
            }
            case 16: {
                Object arg = this.arg;
                Object target = this.target;
                // Kind 16 starts a bug report; with dock log collection on, it first checks the
                // dock connection state to decide whether to fetch a feedback url.
                if (FeatureFlags.isDockLogCollectionEnabled()) {
                    WorkInputData inputData = ((ListenableWorker) target).getInputData();
                    BugReportStarterWorker worker = (BugReportStarterWorker) target;

                    DockManagerUtil dockManager = worker.bugReportInitializer;
                    int dockState = dockManager.getDockConnectionState();
                    // Only state 5 counts as ready, which the warning below calls DOCKED_READY;
                    // any other state logs the not-ready event and leaves the url null.
                    if (dockState == 5) {
                        feedbackUrl = dockManager.getCrashReportFeedbackUrl();
                        (BugReportStarterWorker.LOGGER.info())
                                .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
                                        "collectDockLogThenStartBugReport", 220, "BugReportStarterWorker.java")
                                .logArg("Got feedback url: %s", feedbackUrl);
                        worker.eventLogger.logEvent(LogEventCode.UPLOAD_CRASH_REPORT_DOCKED_READY);
                    } else {
                        // The ternary names the state for the warning: 2, 3 and 4 each have a
                        // label, and any other value, such as 0 or 6, logs UNRECOGNIZED.
                        worker.eventLogger.logEvent(LogEventCode.UPLOAD_CRASH_REPORT_DOCKED_NOT_READY);
                        (BugReportStarterWorker.LOGGER.warning())
                                .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
                                        "collectDockLogThenStartBugReport", 224, "BugReportStarterWorker.java")
                                .logArg("Not in DOCKED_READY state, cannot upload crash report. ConnectionState: %s",
                                        dockState != 2 ? dockState != 3 ? dockState != 4 ? "UNRECOGNIZED" : "DOCKED_INITIALIZING" : "UNDOCKED" : "CONNECTION_STATE_UNSPECIFIED");
                    }
                    // Runs after both dock branches; feedbackUrl is whatever
                    // getCrashReportFeedbackUrl returned in state 5, and null in any other state.
                    worker.startBugReport((ResultCompleter) arg, inputData, feedbackUrl);
                } else {// flag is off
                    // With the flag off, the dock is never queried and startBugReport gets a null
                    // url.
                    WorkInputData inputData = ((ListenableWorker) target).getInputData();
                    ((BugReportStarterWorker) target).startBugReport((ResultCompleter) arg, inputData, null);
                }
                return;
            }
            case 17: {
                Object target = this.target;
                ListenableWorker source = (ListenableWorker) target;
                // Kind 17 retrieves a bug report whose consent was deferred, using the names and
                // path in the worker's input data.
                WorkInputData inputData = source.getInputData();
                String bugReportName = inputData.getString("KEY_BUG_REPORT_NAME");
                String userInputId = inputData.getString("KEY_USER_INPUT_ID");

                BugReportStarterWorker worker = (BugReportStarterWorker) this.target;
                BugReportProgressManager progressManager = worker.progressManager;
                boolean dismissed = progressManager.isUserInputDismissed(bugReportName);
                Object arg = this.arg;
                // If isUserInputDismissed returns false, the report is cleaned up as canceled and
                // the completer gets a success result; retrieval goes on only when it returns
                // true.
                if (!dismissed) {
                    worker.cleanUpWhenBugReportCanceledBeforeStart(bugReportName, userInputId);
                    SuccessResult result = new SuccessResult();
                    ((ResultCompleter) arg).set(result);
                    return;
                }

                String deferredConsentPath = inputData.getString("KEY_DEFERRED_CONSENT_BUG_REPORT_ABSOLUTE_PATH");
                boolean retrieveFromPersonalProfile = inputData.getBoolean("KEY_RETRIEVE_FROM_PERSONAL_PROFILE", false);
                (BugReportStarterWorker.LOGGER.info())
                        .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker",
                                "retrieveBugReport", 356, "BugReportStarterWorker.java")
                        .logArgs("retrieve bugreport: %s, bugreportAbsolutePath: %s, retrieveFromPersonalProfile: %b, userInputId: %s", bugReportName, deferredConsentPath, retrieveFromPersonalProfile, userInputId);

                // Recorded before retrieval starts, and each failure path below undoes it with
                // clearUserInputInProcess.
                progressManager.setPendingBugreportReference(bugReportName, userInputId);
                NotificationManager notificationManager = worker.notificationManager;
                StateMachineHost host = worker.notificationBuilder;
                Context context = (Context) host.context;
                // Builds an ongoing, colorized progress notification and posts it under id
                // 2131362077, which both failure paths below cancel.
                NotificationBuilder builder = new NotificationBuilder(context,
                        NotificationHelper.getChannelId(1));
                builder.channelIdOverride = ((BugReportProgressManager) host.progressManager).getNotificationChannelId();
                builder.smallIcon(2131231110);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131755008);
                builder.largeIcon(bitmap);
                builder.contentTitle(context.getString(2131952061));
                builder.progress(0, 0, true);
                builder.applyDefaults();
                builder.ongoing(true);
                builder.color = context.getColor(2131099694);
                builder.colorized = true;
                Notification notification = builder.build();
                notificationManager.notify(2131362077, notification);
                ResultCompleter completer = (ResultCompleter) arg;
                BugReportStarterWorker worker1 = worker;
                // Stored on the worker before either retrieval call, and both calls are given this
                // same callback.
                worker1.callback = new BugreportCallbackImpl(worker1, completer, bugReportName, userInputId, true, null, null);
                // Personal-profile retrieval targets the cross-profile user from bugReportStatus;
                // otherwise the plain retrieveBugreport call is used.
                if (retrieveFromPersonalProfile) {
                    boolean success = worker1.cancelManager.retrieveBugreportAsUser(deferredConsentPath, bugReportName,
                            worker1.callback, worker1.bugReportStatus.getCrossProfileTargetUser(source.getApplicationContext()));
                    // When the start fails, the pending input is cleared, the failure event is
                    // logged, the notification is removed and the completer still gets a success
                    // result, not a failure.
                    if (!success) {
                        progressManager.clearUserInputInProcess();
                        worker1.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_START_FAILURE);
                        notificationManager.cancel(2131362077);
                        SuccessResult result = new SuccessResult();
                        completer.set(result);
                        return;
                    }

                    MetricsLogger metrics = worker1.eventLogger;
                    metrics.logEvent(LogEventCode.BUGREPORT_RETRIEVE_START_SUCCESS);
                    metrics.logEvent(LogEventCode.RETRIEVING_BUG_REPORT_FROM_PERSONAL_PROFILE_START_SUCCESS);
                    // On a successful start this branch logs two events and leaves the completer
                    // unset.
                    return;
                }
                // The plain path handles failure the same way; on success it logs only the
                // retrieve-start event.
                boolean success = worker1.cancelManager.retrieveBugreport(deferredConsentPath, bugReportName, worker1.callback);
                if (!success) {
                    progressManager.clearUserInputInProcess();
                    worker1.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_START_FAILURE);
                    notificationManager.cancel(2131362077);
                    SuccessResult result = new SuccessResult();
                    completer.set(result);
                    return;
                }

                worker1.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_START_SUCCESS);
                return;
            }
            case 18: {
                // Kind 18 stores in the HeartBeatStore whether the Context in arg has other user
                // profiles.
                Boolean hasOtherProfiles = BugReportIntents3.hasOtherUserProfiles((Context) this.arg);
                ((HeartBeatStore) this.target).setResult(hasOtherProfiles);
                return;
            }
            case 19: {
                // Kind 19 stores whether queued bugs can be uploaded: false when no stored input
                // is queued, otherwise the answer from couldAllowUploadAllQueueBugs.
                FileBugUtil queueManager = ((BugsListActivity) this.arg).fileBugUtil;
                BugReportFileUtil bugReportTool = queueManager.fileHelper;
                boolean hasQueuedBugs = false;
                // noneMatch is also true for an empty list, so having no stored inputs at all
                // gives false as well.
                if (BugHandlingUtil.getUserInputs(queueManager.bugQueue.queryAllUserInput()).stream()
                        .noneMatch(report -> UserInputUtil.isQueued(report))) {
                    (FileBugUtil.LOGGER.info())
                            .withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "hasQueueBugToUpload", 773, "FileBugUtil.java")
                            .log("hasQueueBugToUpload, no queued bugs");
                } else {
                    hasQueuedBugs = queueManager.couldAllowUploadAllQueueBugs();
                }
                Object target = this.target;
                Boolean result = hasQueuedBugs;
                ((HeartBeatStore) target).setResult(result);
                return;
            }
            default: {
                // Any other kind takes the first stored issue that passes both filters, updates it
                // from the KeyValuePair2 in target, saves it and notifies observers on success.
                MessagingService service = (MessagingService) this.arg;
                Object target = this.target;
                IssueReport match = (IssueReport) BugHandlingUtil.getUserInputs(service.databaseHelper.queryAllUserInput()).stream().filter(
                        new IssuePredicate(0)
                ).filter(
                        new FilterPredicate(target, 19)
                ).findFirst().orElse(null);
                // orElse(null) brings an empty stream here; with no match, only a log line is
                // written.
                if (match == null) {
                    (MessagingService.LOGGER.info())
                            .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleCrossDeviceIssueFCM", 341, "MessagingService.java")
                            .log("No matched user input");
                    return;
                }

                // invokeMethod(5, null) returns a builder, and mergeFrom copies match's fields
                // into it before the two edits.
                ProtoBuilder builder = (ProtoBuilder) match.invokeMethod(5, null);
                builder.mergeFrom(match);
                KeyValuePair2 pair = (KeyValuePair2) target;
                // durationMillis is stored as decimal text in buildName; e.g. 1500 becomes "1500".
                String id = Long.toString(pair.durationMillis);
                // The fields are written straight into builder.instance, so ensureMutable runs
                // first whenever the instance is not mutable; the check is repeated before the
                // second write.
                if (!builder.instance.isMutable()) {
                    builder.ensureMutable();
                }
                ((IssueReport) builder.instance).buildName = (id);
                String value = pair.value;
                if (!builder.instance.isMutable()) {
                    builder.ensureMutable();
                }
                ((IssueReport) builder.instance).actualText = (value);
                IssueReport built = (IssueReport) builder.buildMessage();
                // A true result sends a change notification built from the saved report; a false
                // result only logs at severe level.
                if (service.databaseHelper.updateOrInsertUserInput(built)) {
                    (MessagingService.LOGGER.info())
                            .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleCrossDeviceIssueFCM", 351, "MessagingService.java")
                            .log("Notify to update or insert user input");
                    service.changeNotifier.notifyChange(BugUserInputChange.fromUserInput(built));
                } else {
                    (MessagingService.LOGGER.severe())
                            .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "handleCrossDeviceIssueFCM", 355, "MessagingService.java")
                            .log("Failed to update user input in database for cross-device issue message");
                }
                return;
            }
        }
    }

    /**
     * Takes target first and arg second.
     */
    public TaskRunnable2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Takes arg before target, the reverse order of the three-argument Object constructor.
     */
    public TaskRunnable2(Object arg, Object target, int kind, byte[] unusedBytes) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Same argument order as the byte[] overload; only the array type differs.
     */
    public TaskRunnable2(Object arg, Object target, int kind, char[] unusedChars) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }
}
