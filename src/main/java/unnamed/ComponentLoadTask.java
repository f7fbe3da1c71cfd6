package unnamed;

/**
 * A live state that publishes a loading result as soon as it becomes active, then runs the load on
 * the view model's executor.
 */
public final class ComponentLoadTask extends LiveState {
    public final LoaderViewModel viewModel;

    public ComponentLoadTask(LoaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected final void onActive() {
        // Observers see LOADING before the background work is queued. The executor must already be
        // set on the view model, because the constructor leaves it unset.
        this.dispatchValue(new LoadResult(LoadableState.LOADING, null, null));
        viewModel.executor.execute(new ComponentLoadRunnable(this));
    }
}
