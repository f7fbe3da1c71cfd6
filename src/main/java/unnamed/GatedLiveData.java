/*
 * Loads local bug report files only when both the local-files-storage and home-screen
 * file-selection flags are on. It hands LOADING to i(), then LoadTask kind 1 reads
 * localFilesSource. With either flag off, b() does nothing.
 */
package unnamed;

public final class GatedLiveData extends DeferredTask {

  final BugsListViewModel viewModel;


  public GatedLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  @Override
  protected final void b() {
    if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
      if (FeatureFlags.isSelectFromAvailableBugReportFilesInHomeScreenEnabled()) {
        LoadResult localLoadResult =
          new LoadResult(LoadableState.LOADING, null, null);

        i(localLoadResult);

        viewModel.executor.execute(new LoadTask(this,1));
      }
    }
  }
}
