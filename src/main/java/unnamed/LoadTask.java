/*
 * Runs one job chosen by kind against target. The target's type must match the kind, or a cast
 * throws ClassCastException. Most kinds get a loader from a source on the target's viewModel and
 * hand the list to the target's i(). Kinds 0 to 4 wrap the list in a SUCCESS LoadResult, while
 * kinds 5, 13 to 19 and the default pass it bare. Kinds 6 to 12 act on UI or service objects
 * instead. Kind 8 re-posts itself on the service's main handler until a timeout is reached.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.BugReportStarterService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LoadTask implements Runnable {
    /**
     * Each case casts this to the type its kind expects; data kinds also cast it to
     * ObservableValue to call i().
     */
    public final Object target;
   /**
    * The section classes use 0 for RecentFiled, 1 for Gated, 2 for Top1p, 3 for TopDroidfood, 4
    * for TopPlatform and 5 for IssueList. Any number without a case, such as 20 or -1, runs the
    * default branch.
    */
   private final int kind;

    public LoadTask(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    public LoadTask(BugReportStarterService target, int kind, byte[] marker) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public final void run() {

        switch (kind) {

            default: {

                // Gets the loader with a() on appListSource, then the list with a() on that
                // loader, and passes the ArrayList without a LoadResult wrapper.
                final ArrayList localArrayList = ((AppListLoaderProvider) ((ListenerSetAddAll) target)
                        .viewModel.appListSource).a().a();
                ((ObservableValue)target).i(localArrayList);
                return;
            }
            case 18: {
                // When other feedback is disabled, this fresh empty list goes to i() in place of
                // loader data, so the target still receives a list. Kinds 15, 16 and 17 follow the
                // same pattern.
                final List emptyList = new ArrayList();
                final List loader = FeedbackFlagsControl.isOtherFeedbackEnabled()
                        ? ((TopPlatformIssuesLoaderFactory) ((CounterCallbackThree) target)
                                .viewModel.topPlatformIssuesSource).a().a()
                        : emptyList;
                ((ObservableValue)target).i(loader);
                return;
            }
            case 19: {

                // Calls loadInBackground() directly on the known-issues loader and delivers its
                // List bare.
                final List localObject3 = ((KnownIssuesAsyncLoaderFactory) ((ListenerSetAdder) target)
                        .viewModel.knownIssuesSource).a().loadInBackground();
                ((ObservableValue)target).i(localObject3);
                return;
            }

            case 14: {
                final ArrayList localObject14 = ((DropBoxEntriesLoaderProvider) ((ResultDeliverer) target)
                        .viewModel.dropBoxEntriesSource).a().a();
                ((ObservableValue)target).i(localObject14);
                return;
            }
            case 0: {

                // Copies the loader's list into a new ArrayList and delivers it as a SUCCESS
                // LoadResult with a null error. This pairs with the LOADING result that
                // RecentFiledIssueDatasLiveData.loadData hands to i() before queuing this task.
                final List lc = new ArrayList();
                final Object _object4 = target;
                lc.addAll(((RecentFiledIssuesLoaderFactory) ((RecentFiledIssueDatasLiveData) _object4)
                        .viewModel.recentFiledIssuesSource).a().a());
                LoadResult localLoadResult =
                        new LoadResult(LoadableState.SUCCESS, lc, null);
                ((ObservableValue)_object4).i(localLoadResult);
                return;
            }

            case 1: {
                // Works like kind 0, but the factory comes from get() and the list from
                // loadInBackground(). This kind is reached only after GatedLiveData finds both of
                // its flags on.
                final List ld = new ArrayList();
                final Object _object5 = target;
                ld.addAll(((LocalStorageFileInfoListAsyncLoaderFactory) ((GatedLiveData) _object5)
                        .viewModel.localFilesSource).get().loadInBackground());
                LoadResult localLoadResult1 =
                        new LoadResult(LoadableState.SUCCESS, ld, null);
                ((ObservableValue)_object5).i(localLoadResult1);
                return;
            }

            case 2: {

                // Works like kind 0 for Top1pAppIssueDatasLiveData and its top1pAppIssuesSource.
                final List localObject6 = new ArrayList();
                final Object _object52 = target;
                localObject6.addAll(((TopAppIssuesLoaderFactory) ((Top1pAppIssueDatasLiveData) _object52)
                        .viewModel.top1pAppIssuesSource).a().a());
                LoadResult localLoadResult2 =
                        new LoadResult(LoadableState.SUCCESS, localObject6, null);
                ((ObservableValue)_object52).i(localLoadResult2);
                return;
            }
            case 3: {

                // Works like kind 0 for TopDroidfoodIssueDatasLiveData and its
                // topDroidfoodIssuesSource.
                final List lb = new ArrayList();
                final Object _object2 = target;
                lb.addAll(((TopDroidfoodIssuesLoaderFactory) ((TopDroidfoodIssueDatasLiveData) _object2)
                        .viewModel.topDroidfoodIssuesSource).a().a());
                LoadResult localLoadResult3 =
                        new LoadResult(LoadableState.SUCCESS, lb, null);
                ((ObservableValue)_object2).i(localLoadResult3);
                return;
            }

            case 4: {

                // Works like kind 0 for TopPlatformIssueDatasLiveData and its
                // topPlatformIssuesSource.
                final List lb4 = new ArrayList();
                final Object _object42 = target;
                lb4.addAll(((TopPlatformIssuesLoaderFactory) ((TopPlatformIssueDatasLiveData) _object42)
                        .viewModel.topPlatformIssuesSource).a().a());
                LoadResult localLoadResult4 =
                        new LoadResult(LoadableState.SUCCESS, lb4, null);
                ((ObservableValue)_object42).i(localLoadResult4);
                return;
            }

            case 5: {

                // Delivers the list bare, matching IssueListLiveData, which gives no LOADING
                // result first.
                final ArrayList localObject5 = ((AppListLoaderProvider) ((IssueListLiveData) target)
                        .viewModel.issueListSource).a().a();
               ((ObservableValue)target).i(localObject5);
                return;
            }
            case 6:
                ((GeminiStyleBottomSheet)target).issuesRecyclerView.Y(0);
                return;
            // The target here is the service itself, while kinds 9 to 12 reach the service through
            // a DockManagerServiceConnection.
            case 7:
                ((BugReportStarterService)target).unbindDockService();
                return;
            // Timeout check measured from service.startTimeMillis. Once the elapsed time reaches
            // the bugreport service timeout, the timeout is logged and recorded. Otherwise this runnable
            // re-posts itself after the same delay. With a 30000 ms limit, a check 20000 ms after
            // start re-posts, and the next check at 50000 ms times out.
            case 8: {
                BugReportStarterService service= (BugReportStarterService) target;
                // The elapsed time comes from the wall clock, and the timeout is fetched anew at
                // every check.
                if (System.currentTimeMillis() - service.startTimeMillis
                        >= AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis()) {

                    BugReportStarterService.logger.f().i("com/google/android/apps/betterbug/filebug/BugReportStarterService$1",
                            "run", 138, "BugReportStarterService.java").q("BugReportStarterService timeout");

                    service.eventLogger.k(
                            LogEventCode.BUGREPORT_SERVICE_TIMEOUT);
                    // forceStopService(true) runs only while the single-thread executor is neither
                    // shut down nor terminated. In any other state the error is logged and the
                    // notification is cancelled instead.
                    final ExecutorService singleThreadExecutorService = service.singleThreadExecutor;

                    if (!singleThreadExecutorService.isShutdown()) {

                       if (!singleThreadExecutorService.isTerminated()) {
                          service.forceStopService(true);
                            return;
                        }
                    }

                        BugReportStarterService.logger.e().i("com/google/android/apps/betterbug/filebug/BugReportStarterService$1",
                                "run", 142, "BugReportStarterService.java").q("singleThreadExecutorService is shutdown, cannot execute anything");

                        service.notificationManager.cancel(2131362077);
                    return;
                }

                BugReportStarterService.logger.d().i("com/google/android/apps/betterbug/filebug/BugReportStarterService$1",
                        "run", 149, "BugReportStarterService.java").q("BugReportStarterService is still running, punt stopServiceRunnable");

                // Re-posting this same object keeps kind 8 and the same target, so the next check
                // runs this branch again.
                service.mainHandler.postDelayed(this, AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis());


                return;
            }
            // Kinds 9, 10, 11 and 12 all run identical code: they unbind through the connection's
            // service field.
            case 9:
                ((DockManagerServiceConnection)target).service.unbindDockService();
                return;
            case 10:
                ((DockManagerServiceConnection)target).service.unbindDockService();
                return;
            case 11:
                ((DockManagerServiceConnection)target).service.unbindDockService();
                return;
            case 12:
                ((DockManagerServiceConnection)target).service.unbindDockService();
                return;
            case 13: {
                // Delivers the detected-issues list bare, without a LoadResult.
                final List list = ((DetectedIssuesLoaderProvider) ((TypefaceApplier) target)
                        .viewModel.detectedIssuesSource).a().a();
                ((ObservableValue)target).i(list);
                return;
            }
            case 15: {
                // Works like kind 18, returning recentFiledIssuesSource data only when other
                // feedback is enabled.
                final List localObject15 = new ArrayList();
                final List List15 = FeedbackFlagsControl.isOtherFeedbackEnabled()
                        ? ((RecentFiledIssuesLoaderFactory) ((StrictModeViolationTask) target)
                                .viewModel.recentFiledIssuesSource).a().a()
                        : localObject15;
                ((ObservableValue)target).i(List15);
                return;
            }
            case 16: {
                // Works like kind 18 for topAppIssuesSource.
                final List localObject16 = new ArrayList();
                final List List16 = FeedbackFlagsControl.isOtherFeedbackEnabled()
                        ? ((TopAppIssuesLoaderFactory) ((CounterCallbackOne) target)
                                .viewModel.topAppIssuesSource).a().a()
                        : localObject16;
                ((ObservableValue)target).i(List16);
                return;
            }
            case 17: {
                // Works like kind 18 for topDroidfoodIssuesSource.
                final List localObject17 = new ArrayList();
                final List List17 = FeedbackFlagsControl.isOtherFeedbackEnabled()
                        ? ((TopDroidfoodIssuesLoaderFactory) ((CounterCallbackTwo) target)
                                .viewModel.topDroidfoodIssuesSource).a().a()
                        : localObject17;
                ((ObservableValue)target).i(List17);
                return;
            }
        }
    }
}
