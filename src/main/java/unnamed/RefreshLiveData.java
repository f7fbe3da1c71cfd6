/*
 * On b(), queues ViewModelRunnable kind 18 on the view model's executor without giving a LOADING
 * result first.
 */
package unnamed;

public final class RefreshLiveData extends DeferredTask {
    public final BugsListViewModel viewModel;


    public RefreshLiveData(BugsListViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    protected final void b() {
        viewModel.executor.execute(new ViewModelRunnable(this,18));
    }
}
