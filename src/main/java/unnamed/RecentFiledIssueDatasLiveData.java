/*
 * Loads recently filed issues, but only when other feedback is enabled. loadData hands LOADING to
 * i() and queues LoadTask kind 0, which copies the recentFiledIssuesSource list into a SUCCESS
 * LoadResult. When signed in, b() calls loadData. Otherwise it requests the default account, and
 * ResultCallback kind 0 calls loadData once that task completes.
 */
package unnamed;

public final class RecentFiledIssueDatasLiveData
    extends DeferredTask {

  final BugsListViewModel viewModel;

  public RecentFiledIssueDatasLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  public final void loadData() {

    LoadResult localLoadResult =
      new LoadResult(LoadableState.LOADING, null, null);

    i(localLoadResult);

    viewModel.executor.execute(new LoadTask(this,0));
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
                .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$RecentFiledIssueDatasLiveData",
                        "onActive", 261, "BugsListViewModel.java")
                .q("No account exists.");

        localBugsListViewModel.accountManager.
                pickDefaultAccount().r(new ResultCallback(this,0));
      } else {
        loadData();
      }
    }
  }
}
