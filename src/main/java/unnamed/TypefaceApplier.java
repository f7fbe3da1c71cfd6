/*
 * When activated, posts a LoadTask built with this task and 13 to the view model's executor.
 */
package unnamed;

public final class TypefaceApplier extends DeferredTask {
  public final BugViewModel viewModel;

  public TypefaceApplier(BugViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected final void onActive() {
    viewModel.executor.execute(new LoadTask(this, 13));
  }
}
