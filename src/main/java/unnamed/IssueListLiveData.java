/*
 * On b(), queues LoadTask kind 5, which reads issueListSource; no LOADING result is given first.
 */
package unnamed;

public final class IssueListLiveData
    extends DeferredTask {

  final BugsListViewModel viewModel;

  public IssueListLiveData(BugsListViewModel viewModel) {

    this.viewModel = viewModel;
  }

  @Override
  protected final void b() {
    viewModel.executor.execute(new LoadTask(this,5));
  }
}
