/*
 * A single Callable that runs one of several unrelated jobs, selected by the task type given at
 * construction. Each job reads firstArg and secondArg with its own casts, so the pair passed in
 * must match the chosen type, or call throws ClassCastException. The jobs cover the last resumed
 * activity from usage stats, applying a worker result to stored work state, issue status and issue
 * info lookups, a remote file delete, item-to-future mapping, frame index grouping, clearing
 * future callbacks, jank frame filtering, a flag snapshot update, a close-then-wait, and
 * delivering a messaging event to a service. Some jobs block on futures, so call is meant for a
 * background thread.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;

import androidx.work.impl.WorkDatabase;

import com.google.android.apps.betterbug.filebug.UsageStatsReceiver;
import com.google.android.gms.common.Feature;
import com.google.android.gms.mobstore.DeleteFileRequest;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.stream.Stream;

public final class DispatchCallable implements Callable {
    /**
     * Types 0 through 10 select their own branch; any other value runs the messaging-delivery
     * branch under default.
     */
    private final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Stores the operands in the order given; the four-argument constructor below assigns them the
     * other way round.
     */
    public DispatchCallable(Object first, Object second, int taskType) {
        this.taskType = taskType;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, InterruptedException, ExecutionException {
        // Defaults used by single branches: result stays -1 when messaging delivery succeeds,
        // issueType 2 is used by case 3 when the stored type number is 0, and deletedMessage
        // starts true for case 1.
        int taskType = this.taskType;
        int result = -1;
        int issueType = 2;
        ComponentName componentName = null;
        boolean deletedMessage = true;
        switch (taskType) {
            // Returns null when the usage permission or the manager is missing, a Pair of null and
            // an empty label when no resumed event exists, and otherwise a Pair of the package and
            // timestamp with the app label; callers must tell null apart from a Pair whose first
            // element is null.
            case 0: {
                String[] permissions = {"android.permission.PACKAGE_USAGE_STATS"};
                Context context = (Context) this.secondArg;
                if (!PermissionUtil.hasAllPermissions(context, permissions)) {
                    (UsageStatsReceiver.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "getLatestActivityResumedRecord", 133, "UsageStatsReceiver.java").log("PACKAGE_USAGE_STATS not granted");
                    return null;
                }
                UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
                if (usageStatsManager == null) {
                    (UsageStatsReceiver.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "getLatestActivityResumedRecord", 138, "UsageStatsReceiver.java").log("got null usageStatsManager");
                    return null;
                }
                BugReportChecker.logDump(context);
                UsageEvents.Event resumedEvent = UsageStatsReceiver.queryLastActivityResumedEvent(usageStatsManager);
                if (resumedEvent == null) {
                    (UsageStatsReceiver.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "getLatestActivityResumedRecord", 146, "UsageStatsReceiver.java").log("got null result Event");
                    return Pair.create(null, "");
                }
                String appLabel = ((UsageStatsReceiver) this.firstArg).reportCollector.getAppName(resumedEvent.getPackageName());
                (UsageStatsReceiver.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "getLatestActivityResumedRecord", 150, "UsageStatsReceiver.java").log("getLatestActivityResumedRecord: pkg: %s (%s), timestamp: %s", resumedEvent.getPackageName(), appLabel, resumedEvent.getTimeStamp());
                return Pair.create(new PackageUsageEvent(resumedEvent.getPackageName(), resumedEvent.getTimeStamp()), appLabel);
            }
            // Applies a worker outcome message to stored work state. The Boolean returned is true
            // exactly when the work was rescheduled or set back to ENQUEUED (retry result,
            // not-yet-finished state, or a reschedule message that acts), and false on every other
            // path.
            case 1: {
                Object message = this.secondArg;
                Object wrapper = this.firstArg;
                if (message instanceof WorkResultMessage) {
                    WorkResult workResult = ((WorkResultMessage) message).result;
                    WorkerWrapper workerWrapper = (WorkerWrapper) wrapper;
                    WorkSpecDao workSpecDao = workerWrapper.workSpecDao;
                    String workSpecId = workerWrapper.workSpecId;
                    WorkDatabase workDatabase = workerWrapper.workDatabase;
                    // The state is read before anything else is written, so the branches below act
                    // on the state at the time the message arrived.
                    WorkState state = workSpecDao.getState(workSpecId);
                    workDatabase.A().a(workSpecId);
                    // No stored state for this id: nothing is changed and false is returned.
                    if (state == null) {
                        return false;
                    }
                    if (state == WorkState.RUNNING) {
                        if (workResult instanceof SuccessResult) {
                            String tag = LogTags.TAG;
                            WorkTrace.trace();
                            // A worker stopped while its success arrived is handled as a stop, not
                            // recorded as succeeded.
                            if (workerWrapper.worker.isStopped()) {
                                workerWrapper.onStopped();
                            } else {
                                workSpecDao.setState(WorkState.SUCCEEDED, workSpecId);
                                WorkInputData workInputData = ((SuccessResult) workResult).outputData;
                                workInputData.getClass();
                                workSpecDao.setOutput(workSpecId, workInputData);
                                // One timestamp is taken before the loop and shared by every
                                // dependent re-enqueued here; only dependents still BLOCKED whose
                                // prerequisites are all complete move to ENQUEUED.
                                long currentTimeMillis = System.currentTimeMillis();
                                for (String dependentId : (List<String>) workerWrapper.dependencyDao.getDependentWorkIds(workSpecId)) {
                                    if (workSpecDao.getState(dependentId) == WorkState.BLOCKED && workerWrapper.dependencyDao.hasCompletedAllPrerequisites(dependentId)) {
                                        WorkTrace.trace();
                                        workSpecDao.setState(WorkState.ENQUEUED, dependentId);
                                        workSpecDao.setLastEnqueueTime(dependentId, currentTimeMillis);
                                    }
                                }
                            }
                            // Both success and stop end here with false, as nothing was
                            // rescheduled.
                            deletedMessage = false;
                        } else if (workResult instanceof RetryResult) {
                            String tag = LogTags.TAG;
                            WorkTrace.trace();
                            workerWrapper.reschedule(-256);
                        } else {
                            String tag = LogTags.TAG;
                            WorkTrace.trace();
                            if (workerWrapper.worker.isStopped()) {
                                workerWrapper.onStopped();
                            } else {
                                workerWrapper.setFailed(workResult);
                            }
                            deletedMessage = false;
                        }
                    } else if (state.isFinished()) {
                        deletedMessage = false;
                    } else {
                        workerWrapper.reschedule(-512);
                    }
                } else if (message instanceof ResultOnlyMessage) {
                    WorkResult workResult = ((ResultOnlyMessage) message).result;
                    ((WorkerWrapper) wrapper).setFailed(workResult);
                    deletedMessage = false;
                } else if (message instanceof RescheduleMessage) {
                    int stopReason = ((RescheduleMessage) message).stopReason;
                    WorkerWrapper workerWrapper = (WorkerWrapper) wrapper;
                    // When the worker asked to stop, the work is rescheduled with the message's
                    // stop reason; otherwise the stored state decides what happens.
                    if (KotlinUtil.areEqual(workerWrapper.worker.stopRequested, true)) {
                        String tag = LogTags.TAG;
                        WorkTrace.trace();
                        workerWrapper.reschedule(stopReason);
                    } else {
                        WorkSpecDao workSpecDao = workerWrapper.workSpecDao;
                        String workSpecId = workerWrapper.workSpecId;
                        WorkState state = workSpecDao.getState(workSpecId);
                        // Unfinished work goes back to ENQUEUED with the stop reason recorded and
                        // its period start time reset to -1; missing or finished work is left as
                        // is and false is returned.
                        if (state != null && !state.isFinished()) {
                            String tag = LogTags.TAG;
                            WorkTrace.trace();
                            Objects.toString(state);
                            workSpecDao.setState(WorkState.ENQUEUED, workSpecId);
                            workSpecDao.setStopReason(workSpecId, stopReason);
                            workSpecDao.setPeriodStartTime(workSpecId, -1L);
                        } else {
                            String tag = LogTags.TAG;
                            WorkTrace.trace();
                            Objects.toString(state);
                            deletedMessage = false;
                        }
                    }
                } else {
                    // Any other message type is an error rather than being ignored.
                    throw new UnknownCaseException();
                }
                return deletedMessage;
            }
            // Returns an Integer status for an issue id: null when the info cannot be fetched, 1
            // when the snapshot matches one of the listed resolution names through
            // PredicateSwitch, 2 when the status is ASSIGNED and both channel and region equal the
            // signed-in account name, and 0 otherwise.
            case 2: {
                String issueId = (String) this.firstArg;
                UploadHelper uploadHelper = (UploadHelper) this.secondArg;
                Optional cachedEventProtoWithHeader = uploadHelper.fetchIssueInfo(issueId);
                Logger logger = UploadHelper.logger;
                (logger.atInfo()).withLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBBIssueStatus", 1949, "UploadHelper.java").log("Get BB issue status for issue %s", issueId);
                if (cachedEventProtoWithHeader.isEmpty()) {
                    (logger.atWarning()).withLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "getBBIssueStatus", 1951, "UploadHelper.java").log("The issue (%s) information cannot be fetched", issueId);
                    return null;
                }
                MetricsSnapshot metricsSnapshot = ((Event) cachedEventProtoWithHeader.get()).header;
                // A missing header is replaced by the default instance, so the field reads below
                // see default values instead of throwing.
                if (metricsSnapshot == null) {
                    metricsSnapshot = MetricsSnapshot.defaultInstance;
                }
                if (Stream.of("FIXED", "VERIFIED", "NOT_REPRODUCIBLE", "INTENDED_BEHAVIOR", "OBSOLETE", "INFEASIBLE").anyMatch(new PredicateSwitch(metricsSnapshot, 9))) {
                    return 1;
                }
                String accountName = uploadHelper.signedInAccount.getAccountName();
                // An empty account name or an empty channel or region always gives 0, before the
                // status is examined.
                if (TextUtils.isEmpty(accountName) || metricsSnapshot.channel.isEmpty() || metricsSnapshot.region.isEmpty()) {
                    return 0;
                }
                // A number with no matching status falls back to STATUS_UNSPECIFIED, whose name is
                // never ASSIGNED, so it yields 0.
                BugStatus status = BugStatus.forNumber(metricsSnapshot.maxRetries);
                if (status == null) {
                    status = BugStatus.STATUS_UNSPECIFIED;
                }
                return KotlinUtil.areEqual(status.name(), "ASSIGNED") && KotlinUtil.areEqual(metricsSnapshot.channel, accountName) && KotlinUtil.areEqual(metricsSnapshot.region, accountName) ? 2 : 0;
            }
            // Returns the issue title and component path, or null when the info cannot be fetched
            // or the issue type resolves to VULNERABILITY.
            case 3: {
                LogRecord logRecord = (UploadHelper.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadHelper", "fetchIssueInfo", 1912, "UploadHelper.java");
                Object issueId = this.firstArg;
                logRecord.log("Request to get issue info for issue %s", issueId);
                UploadHelper uploadHelper = (UploadHelper) this.secondArg;
                Optional cachedEventProtoWithHeader = uploadHelper.fetchIssueInfo((String) issueId);
                if (cachedEventProtoWithHeader.isEmpty()) {
                    return null;
                }
                MetricsSnapshot metricsSnapshot = ((Event) cachedEventProtoWithHeader.get()).header;
                if (metricsSnapshot == null) {
                    metricsSnapshot = MetricsSnapshot.defaultInstance;
                }
                // A type number of 0 keeps the default of 2 set at the top of call.
                int typeNumber = EnumUtil.fromNumber(metricsSnapshot.retries);
                if (typeNumber != 0) {
                    issueType = typeNumber;
                }
                if (EnumUtil.nameOf(issueType).equals("VULNERABILITY")) {
                    return null;
                }
                MetricsSnapshot pathSnapshot = ((Event) cachedEventProtoWithHeader.get()).header;
                String componentPath = (pathSnapshot == null ? MetricsSnapshot.defaultInstance : pathSnapshot).deviceId;
                // With no stored path, a localized fallback is built from the snapshot's sequence
                // number, so the returned path is never empty unless that string resource is.
                if (TextUtils.isEmpty(componentPath)) {
                    Context context = uploadHelper.context;
                    MetricsSnapshot idSnapshot = ((Event) cachedEventProtoWithHeader.get()).header;
                    componentPath = context.getString(R.string.internal_voter_vote_dialog_fallback_issue_id, Long.toString((idSnapshot == null ? MetricsSnapshot.defaultInstance : idSnapshot).sequenceNumber));
                }
                // Each header read repeats the same null-to-default guard, so a missing header
                // gives default values in every field of the result.
                MetricsSnapshot titleSnapshot = ((Event) cachedEventProtoWithHeader.get()).header;
                return new KeyValuePair((titleSnapshot != null ? titleSnapshot : MetricsSnapshot.defaultInstance).buildId, componentPath);
            }
            // Deletes the file at the Uri through the storage client and waits on
            // ResultSource.await; the value is cast to Void, so a normal return is always null and
            // failures surface as exceptions from call.
            case 4: {
                Object target = this.secondArg;
                StorageClient client = (StorageClient) (((StorageClientProvider) this.firstArg).clientHolder).value;
                DeleteFileRequest request = new DeleteFileRequest((Uri) target);
                ApiCallBuilder taskBuilder = new ApiCallBuilder();
                taskBuilder.operation = new RemoteOperation(request, 13);
                taskBuilder.features = new Feature[]{MobStoreFeatures.DELETE_FILE};
                taskBuilder.methodKey = 7802;
                return (Void) ResultSource.await(client.execute(taskBuilder.build()));
            }
            // Pairs each input item with the future its converter returns; the result list keeps
            // input order and is empty for an empty input.
            case 5: {
                List<InputItem> list = (List) this.firstArg;
                List results = new ArrayList<>(list.size());
                for (InputItem inputItem : list) {
                    ItemProcessor itemProcessor = (ItemProcessor) this.secondArg;
                    ListenableFuture future = itemProcessor.converter.process(inputItem);
                    results.add(new ItemResult(inputItem, future));
                }
                return results;
            }
            case 6: {
                // Blocks until the builders are available, then for each index i appends i to the
                // frameIndexes of the builder that the sparse array maps i to, skipping -1.
                // Example: values 0, -1, 0 give builder 0 the indexes 0 and 2.
                ProtoBuilderBase[] builders = (ProtoBuilderBase[]) ExecutorsCompat.getResult((Future) this.firstArg);
                int length = builders.length;
                for (int i = 0; i < length; i++) {
                    int valueAt = ((SparseIntArray) this.secondArg).valueAt(i);
                    if (valueAt != -1) {
                        ProtoBuilderBase builder = builders[valueAt];
                        // The builder's message may be frozen, so it is copied before being
                        // changed, and the index list is replaced by a mutable copy before addInt.
                        if (!builder.message.isMutable()) {
                            builder.copyOnWrite();
                        }
                        JankFrameData jankFrameData = (JankFrameData) builder.message;
                        JankFrameData defaultJankFrameData = JankFrameData.defaultInstance;
                        ProtoList protoList = jankFrameData.frameIndexes;
                        if (!protoList.isModifiable()) {
                            jankFrameData.frameIndexes = ProtoMessage.mutableCopy(protoList);
                        }
                        jankFrameData.frameIndexes.addInt(i);
                    }
                }
                return builders;
            }
            // Waits for every future in turn and clears its callback, then returns firstArg
            // unchanged; an empty list returns it at once.
            case 7: {
                for (ListenableFuture listenableFuture : (List<ListenableFuture>) this.secondArg) {
                    ((CallbackFuture) ExecutorsCompat.getResult(listenableFuture)).setCallback(null);
                }
                return this.firstArg;
            }
            case 8: {
                ConfigWrapper configWrapper = (ConfigWrapper) this.secondArg;
                ConfigProvider2 experimentValue = configWrapper.jankConfig;
                // Config value 0 or 1 clears the jank extension, 2 filters its frames, 3 keeps it
                // as is, and any other value logs a warning at most once per hour and clears it;
                // every path returns the built message.
                int configValue = ((Long) experimentValue.get()).intValue();
                if (configValue != 0 && configValue != 1) {
                    if (configValue == 2) {
                        ExtensionKey extensionKey = FrameMetrics.EXTENSION;
                        ProtoBuilderBase protoBuilderBase = (ProtoBuilderBase) this.firstArg;
                        FrameMetrics frameMetrics = (FrameMetrics) protoBuilderBase.getExtension(extensionKey);
                        // Deadlines and durations are paired by index, so unequal counts cannot be
                        // matched and the extension is dropped.
                        if (frameMetrics.deadlines.size() != frameMetrics.totalDurations.size()) {
                            LogRecord logRecord = ((PrimesFrameMetrics.LOGGER.atWarning()).atMostOncePer(TimeUnit.HOURS)).withLogSite("com/google/android/libraries/performance/primes/metrics/jank/FrameMetricServiceImpl", "filterJankyFrames", 301, "FrameMetricServiceImpl.java");
                            logRecord.log("Experimental jank data is invalid, clearing extension. Deadline count %s != Total Duration count %s.", Long.valueOf(frameMetrics.deadlines.size()), Long.valueOf(frameMetrics.totalDurations.size()));
                            protoBuilderBase.clearExtension(extensionKey);
                            return (ExtendableMessage) ((ProtoBuilder) this.firstArg).build();
                        }
                        // The copy is merged from the original and both lists are then emptied, so
                        // every other field is kept while the lists are rebuilt from the loop
                        // below.
                        ProtoBuilder filteredBuilder = (ProtoBuilder) frameMetrics.invokeMethod(5, null);
                        filteredBuilder.mergeFrom(frameMetrics);
                        if (!filteredBuilder.message.isMutable()) {
                            filteredBuilder.copyOnWrite();
                        }
                        DeadlineList emptyList = (DeadlineList) (((FrameMetrics) filteredBuilder.message).deadlines = DeadlineList.defaultInstance);
                        if (!filteredBuilder.message.isMutable()) {
                            filteredBuilder.copyOnWrite();
                        }
                        ((FrameMetrics) filteredBuilder.message).totalDurations = emptyList;
                        // Keep only the frames whose total duration reached their deadline.
                        for (int i = 0; i < frameMetrics.deadlines.size(); i++) {
                            long deadline = frameMetrics.deadlines.getLong(i);
                            long totalDuration = frameMetrics.totalDurations.getLong(i);
                            // A frame is kept when its total duration reaches its deadline.
                            // Example: deadlines 16, 16, 33 with durations 10, 20, 33 keep the
                            // pairs (16, 20) and (33, 33), and the lists stay the same length.
                            if (totalDuration >= deadline) {
                                // Each change first makes the builder's message writable, since
                                // build or an earlier copy may have frozen it.
                                if (!filteredBuilder.message.isMutable()) {
                                    filteredBuilder.copyOnWrite();
                                }
                                FrameMetrics deadlineTarget = (FrameMetrics) filteredBuilder.message;
                                deadlineTarget.ensureDeadlinesMutable();
                                deadlineTarget.deadlines.addLong(deadline);
                                if (!filteredBuilder.message.isMutable()) {
                                    filteredBuilder.copyOnWrite();
                                }
                                FrameMetrics durationTarget = (FrameMetrics) filteredBuilder.message;
                                durationTarget.ensureTotalDurationsMutable();
                                durationTarget.totalDurations.addLong(totalDuration);
                            }
                        }
                        // The filtered copy replaces the extension on the original builder before
                        // that builder is built.
                        protoBuilderBase.setExtension(extensionKey, (FrameMetrics) filteredBuilder.build());
                        return (ExtendableMessage) ((ProtoBuilder) this.firstArg).build();
                    } else if (configValue != 3) {
                        LogRecord logRecord = ((PrimesFrameMetrics.LOGGER.atWarning()).atMostOncePer(TimeUnit.HOURS)).withLogSite("com/google/android/libraries/performance/primes/metrics/jank/FrameMetricServiceImpl", "stopAsFuture", 280, "FrameMetricServiceImpl.java");
                        long longValue = ((Long) experimentValue.get()).longValue();
                        logRecord.log("Unsupported experimental jank collection configuration: %s", Long.valueOf(longValue));
                        ExtensionKey extensionKey = FrameMetrics.EXTENSION;
                        ((ProtoBuilderBase) this.firstArg).clearExtension(extensionKey);
                        return (ExtendableMessage) ((ProtoBuilder) this.firstArg).build();
                    } else {
                        return (ExtendableMessage) ((ProtoBuilder) this.firstArg).build();
                    }
                } else {
                    ExtensionKey extensionKey = FrameMetrics.EXTENSION;
                    ((ProtoBuilderBase) this.firstArg).clearExtension(extensionKey);
                    return (ExtendableMessage) ((ProtoBuilder) this.firstArg).build();
                }
            }
            // Applies the update function to the flag snapshot file through the storage layer; an
            // IOException or RuntimeException is logged as a stale-flags warning and swallowed, so
            // null is returned in every case.
            case 9: {
                RateLimit rateLimit = new RateLimit((byte[]) null);
                Object updateFunction = this.firstArg;
                try {
                    SnapshotStorage storage = ((FlagSnapshot) this.secondArg).store.getStorage();
                    Uri snapshotUri = ((FlagSnapshot) this.secondArg).snapshotUri;
                    UpdateRequest updateRequest = new UpdateRequest((UpdateFunction) updateFunction);
                    updateRequest.options = new RateLimit[]{rateLimit};
                    storage.update(snapshotUri, updateRequest);
                    return null;
                } catch (IOException | RuntimeException e) {
                    FlagSnapshot flagSnapshot = (FlagSnapshot) this.secondArg;
                    FlagStore flagStore = flagSnapshot.store;
                    String configPackage = flagSnapshot.configPackage;
                    Preconditions2.log(Level.WARNING, flagStore.getLogContext(), e, "Failed to update snapshot for %s flags may be stale.", configPackage);
                    return null;
                }
            }
            // firstArg is closed before the future is read; if close throws an IOException the
            // future is not read and the exception leaves call.
            case 10:
                ((Closeable) this.firstArg).close();
                return ExecutorsCompat.getResult((Future) this.secondArg);
            default: {
                // Queues firstArg for the messaging service, then starts that service in this
                // app's package, using the resolved class name when there is one. Returns -1 when
                // a service started, 404 when none was found, 401 after a SecurityException and
                // 402 after an IllegalStateException from a background start.
                MessagingRegistry registry = MessagingRegistry.getInstance();
                registry.pendingQueue.offer(this.firstArg);
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                Context context = (Context) this.secondArg;
                intent.setPackage(context.getPackageName());
                String serviceClassName = registry.resolveServiceClassName(context, intent);
                if (serviceClassName != null) {
                    intent.setClassName(context.getPackageName(), serviceClassName);
                }
                try {
                    // With wake lock permission, the intent is marked under the shared lock before
                    // starting; the wake lock is acquired only when the start succeeded and the
                    // intent was not already marked, so an intent marked earlier does not acquire
                    // it again.
                    if (registry.hasWakeLockPermission(context)) {
                        synchronized (WakeLockManager.lock) {
                            WakeLockManager.init(context);
                            boolean wasWakeLockIntent = WakeLockManager.isWakeLockIntent(intent);
                            WakeLockManager.setWakeLockFlag(intent, true);
                            ComponentName started = context.startService(intent);
                            if (started != null) {
                                if (!wasWakeLockIntent) {
                                    WakeLockManager.reporter.acquire(WakeLockManager.token);
                                }
                                componentName = started;
                            }
                        }
                    } else {
                        componentName = context.startService(intent);
                    }
                    // Covers both start paths: a null component here means no service took the
                    // intent.
                    if (componentName == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        result = 404;
                    }
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    result = 401;
                } catch (IllegalStateException e) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: ".concat(e.toString()));
                    result = 402;
                }
                return result;
            }
        }
    }

    /** Same as the primary constructor, with the first two arguments swapped. */
    public DispatchCallable(Object second, Object first, int taskType, byte[] marker) {
        this.taskType = taskType;
        this.secondArg = second;
        this.firstArg = first;
    }
}
