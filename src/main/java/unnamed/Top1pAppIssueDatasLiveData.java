/*
 * Loads top first-party app issues, but only when other feedback is enabled. loadData hands
 * LOADING to i() and queues LoadTask kind 2, which copies the top1pAppIssuesSource list into a
 * SUCCESS LoadResult. When signed in, b() calls loadData. Otherwise it requests the default
 * account, and ResultCallback kind 2 calls loadData once that task completes.
 */
package unnamed;

public final class Top1pAppIssueDatasLiveData
    extends DeferredTask {

  final BugsListViewModel viewModel;

  public Top1pAppIssueDatasLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  public final void loadData() {

    LoadResult localLoadResult =
      new LoadResult(LoadableState.LOADING, null, null);

    i(localLoadResult);

    viewModel.executor.execute(new LoadTask(this,2));
  }

  @Override
  protected final void b() {
    boolean bool =
            FeedbackFlagsControl.isOtherFeedbackEnabled();
    if (bool) {

      BugsListViewModel localBugsListViewModel =
        this.viewModel;

      bool =
              localBugsListViewModel.accountManager.isSignedIn();

      if (!bool) {

        (BugsListViewModel.logger.f())
                .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$Top1pAppIssueDatasLiveData",
                        "onActive", 335, "BugsListViewModel.java")
                .q("No account exists.");

        localBugsListViewModel.accountManager.
                pickDefaultAccount().r(new ResultCallback(this,2));
      } else {
        loadData();
      }
    }
  }
}
