/*
 * Loads top platform issues, but only when other feedback is enabled. loadData hands LOADING to
 * i() and queues LoadTask kind 4, which copies the topPlatformIssuesSource list into a SUCCESS
 * LoadResult. When signed in, b() calls loadData. Otherwise it requests the default account, and
 * ResultCallback kind 4 calls loadData once that task completes. With the flag off, b() does
 * nothing.
 */
package unnamed;

public final class TopPlatformIssueDatasLiveData
    extends DeferredTask {

  final BugsListViewModel viewModel;

  public TopPlatformIssueDatasLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  public final void loadData() {

    LoadResult localLoadResult =
      new LoadResult(LoadableState.LOADING, null, null);

    i(localLoadResult);

    viewModel.executor.execute(new LoadTask(this,4));
  }

  @Override
  protected final void b() {
    boolean bool =
            FeedbackFlagsControl.isOtherFeedbackEnabled();
    if (bool) {

      BugsListViewModel localBugsListViewModel =
        this.viewModel;

      bool =
              localBugsListViewModel
                      .accountManager.isSignedIn();

      if (!bool) {

        (BugsListViewModel.logger.f())
                .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$TopPlatformIssueDatasLiveData",
                        "onActive", 298, "BugsListViewModel.java")
                .q("No account exists.");

        localBugsListViewModel.accountManager.
                pickDefaultAccount().r(new ResultCallback(this,4));
      } else {
        loadData();
      }
    }
  }
}
