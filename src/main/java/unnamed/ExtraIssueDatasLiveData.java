/*
 * On b(), hands a LOADING LoadResult with no data or error to i(), then queues ViewModelRunnable
 * kind 19 on the view model's executor.
 */
package unnamed;

public final class ExtraIssueDatasLiveData
    extends DeferredTask {

  public final BugsListViewModel viewModel;

  public ExtraIssueDatasLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  @Override
  protected final void b() {

    LoadResult localLoadResult =
      new LoadResult(LoadableState.LOADING, null, null);

    i(localLoadResult);

    viewModel.executor.execute(new ViewModelRunnable(this,19));
  }
}
