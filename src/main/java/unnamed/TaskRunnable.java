/*
 * Bundles many unrelated jobs into one Runnable. Each constructor stores the job type and three
 * untyped references in first, second and third, and run casts those slots to the types the chosen
 * case expects. Constructors fill the slots in different orders, so the job type and the
 * constructor must agree, or run fails with a ClassCastException. The jobs cover render-state
 * teardown, listener removal, work scheduling and completion, view-observer detachment, and
 * loading or copying data into a HeartBeatStore. Case 9 creates a case-8 instance as the listener
 * of the work it launches.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.work.impl.WorkDatabase;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;
import com.google.android.apps.betterbug.filebug.TestStarterService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.stream.Stream;

// Runs one of several tasks, selected by taskType.
public final class TaskRunnable implements Runnable {

    /**
     * Selects the case in run; values outside 0 to 19 fall to the default case.
     */
    private final int taskType;
    /**
     * The types of these slots depend on taskType; no constructor checks them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Puts the view in first, the draw listener in second and the holder in third, the layout that
     * case 11 reads.
     */
    public TaskRunnable(ViewObserverHolder holder, View view, ViewTreeObserver.OnDrawListener onDrawListener, int type) {
        this.taskType = type;
        this.first = view;
        this.second = onDrawListener;
        this.third = holder;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;

        switch (taskType) {
            case 0: {
                // Case 0 tears down the render state. It empties the queue under its lock and
                // zeroes the counters and pending items. It then runs the optional requests
                // together and closes the current frame and the resources.
                RenderState renderState = (RenderState) this.first;

                PendingQueue queue = renderState.queue;

                Object lock = queue.lock;
                ((Lock) lock).lock();
                try {
                    queue.index = 0;
                    ((ArrayList) queue.items).clear();
                } catch (Throwable e) {
                    ((Lock) lock).unlock();
                    // On failure the lock is released in the catch before rethrowing; on success
                    // it is released just after second is read.
                    throw e;
                }

                Object o = this.second;

                ((Lock) lock).unlock();

                renderState.pendingCount.set(0);
                renderState.pending.clear();
                renderState.activeCount.set(0);

                // Both requests must be present and ready; they run in one pass, which is closed
                // before each request is released.
                if(o != null) {
                    RequestHolder request = (RequestHolder) o;
                    if (request.isReady()) {
                        RequestHolder requestHolder2 = (RequestHolder) this.third;
                        if (requestHolder2 != null && requestHolder2.isReady()) {
                            RenderPass pass = new RenderPass();
                            pass.add(request);
                            pass.add(requestHolder2);
                            pass.execute();
                            pass.close();

                            request.release();
                            requestHolder2.release();
                        }
                    }
                }

                RenderFrame frame = renderState.currentFrame;
                // The frame is flushed before closing, and the field is cleared, so a later
                // ResultStore.accept does not close it a second time.
                if (frame != null) {
                    frame.flush();
                    frame.close();
                    renderState.currentFrame = null;
                }

                FrameResources resources = renderState.resources;
                if(resources != null) {
                    resources.close();
                }

                break;
            }
            // Case 1 ends the transition of view second inside view group third, then tells the
            // scene host's manager to end the transition held in first.
            case 1: {
                int count = TransitionCounter.count;
                Object o2 = this.second;
                ViewGroup viewGroup = (ViewGroup) this.third;
                viewGroup.endViewTransition((View) o2);
                Object o = this.first;
                SceneHolder sceneHolder = (SceneHolder) o;
                sceneHolder.host.manager.endTransition((SceneTransition) o);
                return;
            }
            // Case 2 runs runnable third and then removes listener first from render state
            // second's dispatcher, the same order as RunnableCompletion.onRelease.
            case 2:
                ((Runnable) this.third).run();
                RenderState renderState = (RenderState) this.second;
                renderState.dispatcher.remove((Listener) this.first);
                return;
            // Case 3 binds the callback to the listener's resources when both exist. It then runs
            // the optional request in its own pass, releases it, and reports completion to the
            // callback.
            case 3: {
                FrameResources frameResources = ((FrameListener) this.second).resources;
                Object callbackObject = this.first;

                if(frameResources != null && callbackObject != null) {
                    RenderCallback callback = (RenderCallback) callbackObject;
                    callback.onBind(frameResources, null);
                }

                RequestHolder requestHolder = (RequestHolder) this.third;

                if(requestHolder != null) {
                    RenderPass renderPass = new RenderPass();
                    renderPass.add(requestHolder);
                    renderPass.execute();
                    renderPass.close();
                    requestHolder.release();
                }

                if(callbackObject != null) {
                    ((RenderCallback) callbackObject).onComplete();
                    return;
                }

                break;
            }
            // Case 4 executes every pending work item in list order, then hands first to the
            // optional consumer in third.
            case 4: {
                for (PendingWork ref : (ArrayList<PendingWork>) this.second) {
                    ref.execute();
                    Completion completion = ref.completion;
                }
                Object o = this.third;
                if(o != null) {
                    ((Consumer3) o).accept(this.first);
                    return;
                }
                break;
            }
            // Case 5 runs the coroutine in third's context minus CoroutineKeys.key. Any Throwable,
            // including one thrown by runInScope, resumes continuation third with that exception
            // instead of escaping run.
            case 5:
                try {
                    Object third = this.third;
                    CoroutineContext originalContext = ((CoroutineScope) third).context;
                    CoroutineContext foldedContext = originalContext.minusKey(CoroutineKeys.key);
                    Object first = this.first;
                    Object second = this.second;
                    TransactionHost host = (TransactionHost) first;

                    BuildersKt.runInScope(foldedContext, new DispatchCoroutine(host, (CancellableContinuation) third, (Function2) second, null, 1));
                    return;
                } catch (Throwable t) {
                    ((CancellableContinuation) this.third).resumeWithException(t);
                    return;
                }
            // Cases 6 and 7 both pass flag second, subscription first and completion third to
            // CompletionHandler.handleResult.
            case 6: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                Object obj = this.first;
                Object obj2 = this.third;
                CompletionHandler.handleResult(atomicBoolean, (Subscription) obj, (Completion) obj2);
                return;
            }
            case 7: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                Object obj = this.first;
                Object obj2 = this.third;
                CompletionHandler.handleResult(atomicBoolean, (Subscription) obj, (Completion) obj2);
                return;
            }
            // Case 8 is the completion listener created in case 9: first is the processor, second
            // the worker wrapper and third the work future.
            case 8: {
                Object wrapperObject = this.second;
                Object future = this.third;
                Object processorObject = this.first;
                // Starts at true and stays true when get is interrupted or the work failed.
                boolean canceled = true;
                try {
                    canceled = (Boolean) ((ListenableFuture) future).get();
                } catch (InterruptedException | ExecutionException exception) {
                }
                WorkProcessor processor = (WorkProcessor) processorObject;
                synchronized (processor.lock) {
                    WorkGenId workGenId = ((WorkerWrapper) wrapperObject).getWorkGenId();
                    String id = workGenId.id;
                    // The worker is removed only if this wrapper is still the one mapped to the
                    // id; a different wrapper registered under the id is left in place.
                    if (processor.getWorker(id) == wrapperObject) {
                        processor.removeWorker(id);
                    }
                    Logs.flush();
                    processorObject.getClass().getSimpleName();
                    // Every execution callback receives the id and the flag while the processor
                    // lock is held.
                    for (WorkExecutionCallback callback : processor.executionCallbacks) {
                        callback.onExecuted(workGenId, canceled);
                    }
                    break;
                }
            }
            // Case 9 starts work for the request in second, using the processor of the launcher in
            // third. It rejects requests whose work spec is missing or whose generation does not
            // match.
            case 9: {
                ArrayList list2 = new ArrayList<>();
                Object processorHost = ((WorkLauncher) this.third).processor;
                Object obj = this.second;
                Object payload = ((RequestHolder) obj).payload;
                WorkProcessor workProcessor = (WorkProcessor) processorHost;
                String id = ((WorkGenId) payload).id;
                ScreenCaptureTask task = new ScreenCaptureTask(workProcessor, list2, id, 1);
                WorkDatabase workDatabase = workProcessor.workDatabase;
                WorkSpecEntry entry = (WorkSpecEntry) workDatabase.e(task);

                // A missing work spec logs a warning naming the id and rejects the request.
                if (entry == null) {
                    Logs.flush();
                    String tag = WorkProcessor.TAG;
                    Objects.toString(payload);
                    Log.w(tag, "Didn't find WorkSpec for id ".concat(payload.toString()));
                    workProcessor.reject((WorkGenId) payload);
                    return;
                }

                synchronized (workProcessor.lock) {
                    // Running work never starts a second worker; with generation 3 running, a
                    // generation 3 request joins the pending set and a generation 4 request is
                    // rejected. The set must hold at least one request, or next() throws.
                    if (workProcessor.isRunning(id)) {
                        Set set = workProcessor.pendingWorkers.get(id);
                        RequestHolder existing = (RequestHolder) set.iterator().next();
                        // Only a request of the same generation may join the running work.
                        if (((WorkGenId) existing.payload).generation == ((WorkGenId) payload).generation) {
                            set.add(obj);
                            Logs.flush();
                            Objects.toString(payload);
                        } else {
                            workProcessor.reject((WorkGenId) payload);
                        }
                        return;
                    }

                    // A stored spec whose generation differs from the request's, e.g. 5 against 4,
                    // also rejects the request.
                    if (entry.generation != ((WorkGenId) payload).generation) {
                        workProcessor.reject((WorkGenId) payload);
                        return;
                    }

                    Context context = workProcessor.context;
                    Configuration configuration = workProcessor.configuration;
                    TaskExecutor taskExecutor = workProcessor.taskExecutor;
                    ProcessorHost processorHost2 = (ProcessorHost) processorHost;
                    WorkerParameters workerParameters = new WorkerParameters(context, configuration, taskExecutor, processorHost2, workDatabase, entry, list2);
                    WorkerWrapper wrapper = new WorkerWrapper(workerParameters);
                    Object obj2 = wrapper.builder.coroutineContext;
                    Job job = new Job(null);
                    // The work runs in the wrapper's coroutine context plus a fresh Job.
                    ListenableFuture workFuture = WorkResult.launchWork(((CoroutineContextHolder) obj2).plus(job), new WorkerCoroutine(wrapper, null, 7, null));

                    // The char[] overload stores processorHost as first, workFuture as third and
                    // wrapper as second, matching the casts in case 8; the listener runs on the
                    // task executor's executor once the future completes.
                    Runnable toRun = new TaskRunnable(processorHost, workFuture, wrapper, 8, (char[]) null);
                    workFuture.addListener(toRun, taskExecutor.executor);
                    // The wrapper and a new pending set holding this request are recorded under
                    // the lock, after the listener is attached.
                    workProcessor.workerWrappers.put(id, wrapper);
                    HashSet hashSet = new HashSet();
                    hashSet.add(obj);
                    workProcessor.pendingWorkers.put(id, hashSet);
                }
                Logs.flush();
                processorHost.getClass().getSimpleName();
                Objects.toString(payload);
                return;
            }
            // Case 10 cancels work through WorkManagerHelpers, using stop context second, for each
            // id the database query returns for work spec id third.
            case 10: {
                WorkDatabase database = (WorkDatabase) this.first;
                Object workSpecId = this.third;

                Iterator iterator = database.B().i((String) workSpecId).iterator();

                while (iterator.hasNext()) {
                    StopWorkContext ctx = (StopWorkContext) this.second;
                    String id = (String) iterator.next();
                    WorkManagerHelpers.cancelWork(ctx, id);
                }

                return;
            }
            // Case 11 marks the tracker started and flags the observer detached. It then removes
            // the draw listener from the view's current tree observer and clears the observer's
            // listeners.
            case 11: {
                MetricsTracker tracker = MetricsTracker.getInstance();
                Analytics.initialize();
                tracker.started.set(true);

                ViewObserverHolder holder = (ViewObserverHolder) this.third;
                ViewObserver observer = holder.observer;
                observer.detached = true;

                ((View) this.first).getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.second);

                observer.listeners.clear();
                return;
            }
            // Cases 12 to 15 share one pattern: reset a stored request timestamp to 0, load the
            // issues on the thread running this task, and publish them to store third.
            case 12: {
                // The timestamp is written before loading, so it stays reset even when
                // loadInBackground throws.
                PrefsUtil.getPrefs((Context) this.first).edit().putLong("KEY_LAST_TOP_1P_APP_ISSUES_REQUEST_TIMESTAMP_MILLIS", 0L).apply();
                List issues = ((TopAppIssuesAsyncLoader) this.second).loadInBackground();
                ((HeartBeatStore) this.third).setResult(issues);
                return;
            }
            case 13: {
                PrefsUtil.getPrefs((Context) this.first).edit().putLong("KEY_LAST_RECENT_FILED_ISSUES_REQUEST_TIMESTAMP_MILLIS", 0L).apply();
                List issues = ((RecentFiledIssuesAsyncLoader) this.second).loadInBackground();
                ((HeartBeatStore) this.third).setResult(issues);
                return;
            }
            case 14: {
                PrefsUtil.getPrefs((Context) this.first).edit().putLong("KEY_LAST_TOP_DROIDFOOD_ISSUES_REQUEST_TIMESTAMP_MILLIS", 0L).apply();
                List issues = ((TopDroidfoodIssuesAsyncLoader) this.second).loadInBackground();
                ((HeartBeatStore) this.third).setResult(issues);
                return;
            }
            case 15: {
                PrefsUtil.getPrefs((Context) this.first).edit().putLong("KEY_LAST_TOP_PLATFORM_ISSUES_REQUEST_TIMESTAMP_MILLIS", 0L).apply();
                List issueReports = ((TopPlatformIssuesAsyncLoader) this.second).loadInBackground();
                ((HeartBeatStore) this.third).setResult(issueReports);
                return;
            }
            // Case 16 copies the URI list in third into the cache through the view model's
            // attachment store. A CopyResultHandler bound to the view model and the store handles
            // the copy results, and the copied files are then offered to store second.
            case 16: {
                Object viewModel = this.first;
                Context context = ((ViewModelBase) viewModel).application.getApplicationContext();
                BugReportFileUtil util = ((AttachmentCopyViewModel) viewModel).attachmentStore;

                Object store = this.second;
                ArrayList files = IntentFileCopier.copyUrisToCache(context, util, (List) this.third, new CopyResultHandler(viewModel, store, 1));
                ((HeartBeatStore) store).trySetResult(files);
                return;
            }
            // Case 17 logs how many files are to be copied, tagging the record with a fixed source
            // location. It then copies them with the activity as context, and copy errors reach
            // the same store through ErrorForwardingCallback.
            case 17: {
                AppLogger logger = BugIntentDialogActivity.logger;
                LogRecord record = (logger.atLevel()).withLocation("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "copyIntentFilesToLocal", 1990, "BugIntentDialogActivity.java");
                Object files = this.third;
                record.log("copyIntentFilesToLocal: %d", ((ArrayList) files).size());
                BugIntentDialogActivity activity = (BugIntentDialogActivity) this.first;
                BugReportFileUtil util2 = activity.fileHelper;
                HeartBeatStore store2 = (HeartBeatStore) this.second;
                store2.trySetResult(IntentFileCopier.copyUrisToCache((Context) activity, util2, (List) files, new ErrorForwardingCallback(store2)));
                return;
            }
            // Case 18 reports true when no stored user input matches the predicate built from
            // third, and false when one does.
            case 18: {
                DeeplinkHandlerService service = (DeeplinkHandlerService) this.first;
                DatabaseHelper scheduler = service.uploadScheduler;
                Stream stream = BugHandlingUtil.getUserInputs(scheduler.queryAllUserInput()).stream();
                Object third = this.third;
                Boolean empty = stream.filter(new SwitchedPredicate(third, 11)).findFirst().isEmpty();
                ((HeartBeatStore) this.second).setResult(empty);
                return;
            }
            // Case 19 hands the first matching user input to a consumer built from the service and
            // second, then sets a null result whether or not a match was found.
            case 19: {
                DeeplinkHandlerService service = (DeeplinkHandlerService) this.first;
                DatabaseHelper scheduler = service.uploadScheduler;
                Stream stream = BugHandlingUtil.getUserInputs(scheduler.queryAllUserInput()).stream();
                Object second = this.second;
                stream.filter(new SwitchedPredicate(second, 13)).findFirst().ifPresent(new FilebugConsumer(service, second, 4));
                ((HeartBeatStore) this.third).setResult(null);
                return;
            }
            // Any other type, negative ones included, looks up a single user input by issue string
            // third and publishes it to store second.
            default: {
                TestStarterService service = (TestStarterService) this.first;
                DatabaseHelper helper = service.notificationHelper;
                String issueStr = (String) this.third;
                Object issueReport = BugHandlingUtil.getUserInput(helper.queryUserInput(issueStr));
                ((HeartBeatStore) this.second).setResult(issueReport);
                return;
            }
        }
    }

    /**
     * Puts the store in third, the context in first and the loader in second, the layout that
     * cases 12 to 15 read.
     */
    public TaskRunnable(HeartBeatStore store, Context context, WatchlistIssuesLoader loader, int type) {
        this.taskType = type;
        this.third = store;
        this.first = context;
        this.second = loader;
    }

    /**
     * Stores its arguments in reverse order: the first parameter goes to third and the third
     * parameter to first.
     */
    public TaskRunnable(Object third, Object second, Object first, int type) {
        this.taskType = type;

        this.third = third;
        this.second = second;
        this.first = first;
    }

    // The unused array parameters of the following constructors only tell the overloads apart.
    public TaskRunnable(Object second, Object third, Object first, int i, byte[] bArr) {
        // byte[] overload: the first parameter goes to second, the second to third and the third
        // to first.
        this.taskType = i;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * char[] overload: the first parameter goes to first, the second to third and the third to
     * second; case 9 uses it to build case 8.
     */
    public TaskRunnable(Object first, Object third, Object second, int i, char[] cArr) {
        this.taskType = i;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The short[] overload keeps the parameter order: first, second, third.
     */
    public TaskRunnable(Object first, Object second, Object third, int type, short[] shArr) {
        this.taskType = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Layout for cases 6 and 7: subscription in first, flag in second, completion in third.
     */
    public TaskRunnable(AtomicBoolean atomicBoolean, Subscription subscription, Completion completion, int type) {
        this.taskType = type;
        this.second = atomicBoolean;
        this.first = subscription;
        this.third = completion;
    }

    /**
     * Layout for case 5: host in first, coroutine lambda in second, continuation in third.
     */
    public TaskRunnable(CancellableContinuation continuation, TransactionHost host, Function2 lambda, int type) {
        this.taskType = type;
        this.third = continuation;
        this.first = host;
        this.second = lambda;
    }
}
