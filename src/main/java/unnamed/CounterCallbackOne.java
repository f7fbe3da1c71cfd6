/*
 * When activated, posts a LoadTask built with this task and 16 to the view model's executor.
 */
package unnamed;

public final class CounterCallbackOne extends DeferredTask {
  public final BugViewModel viewModel;

  public CounterCallbackOne(BugViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected final void onActive() {
    viewModel.executor.execute(new LoadTask(this, 16));
  }
}
