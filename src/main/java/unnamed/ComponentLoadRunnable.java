/*
 * Reads the loader and the id from the task's view model on each run, so it uses whatever values
 * they hold at that moment. The result reaches the task's observers through postValue.
 */
package unnamed;

/**
 * The background part of a {@link ComponentLoadTask}: loads, with the view model's loader, what the
 * view model's id names and posts SUCCESS with it, or FAILURE with the error.
 */
public final class ComponentLoadRunnable implements Runnable {
    private final ComponentLoadTask task;

    public ComponentLoadRunnable(ComponentLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoaderViewModel viewModel = task.viewModel;
        try {
            Object page = viewModel.loader.load(viewModel.componentId);
            // On success the error slot is null and the loaded page is the value.
            task.postValue(new LoadResult(LoadableState.SUCCESS, page, null));
        } catch (RuntimeException e) {
            task.postValue(new LoadResult(LoadableState.FAILURE, null, e));
        }
    }
}
