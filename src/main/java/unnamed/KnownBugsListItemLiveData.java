/*
 * Loads the known-bugs section through loadData, which hands LOADING to i() and queues
 * ViewModelRunnable kind 20. b() calls loadData directly when an account is signed in. Otherwise
 * it logs and requests the default account, and ResultCallback kind 1 calls loadData once that
 * task completes. No feature flag is checked here.
 */
package unnamed;

public final class KnownBugsListItemLiveData
    extends DeferredTask {

  public final BugsListViewModel viewModel;

  public KnownBugsListItemLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  public final void loadData() {

    LoadResult localLoadResult =
      new LoadResult(LoadableState.LOADING, null, null);

    i(localLoadResult);

    viewModel.executor.execute(new ViewModelRunnable(this,20));
  }

  @Override
  protected final void b() {
    BugsListViewModel localBugsListViewModel = this.viewModel;
    boolean bool = localBugsListViewModel.accountManager.isSignedIn();
    if (!bool)
    {
      BugsListViewModel.logger.f().i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$KnownBugsListItemLiveData",
      "onActive", 224, "BugsListViewModel.java")
      .q("No account exists.");

      localBugsListViewModel.accountManager.
              pickDefaultAccount().r(new ResultCallback(this,1));
    }
    else
    {
      loadData();
    }
    return;
  }
}
