package unnamed;

import java.util.concurrent.Executor;

/**
 * State goes to LOADING at once. Task 0 later posts SUCCESS or FAILURE from the executor.
 */
public final class AppListViewModel extends LifecycleViewModel
{
	public final DeferredTask state = new DeferredTask();
	public AppInfoUtil repository; // Application repository
	public Executor executor; // Executor for background work
	
	// Loads the list of applications
	public final void loadApplications()
	{
		// Notify UI that application loading started
		state.setValue(new LoadResult(LoadableState.LOADING, null, null));
		
		// Run repository request on background thread
		executor.execute(new SwitchRunnable(this, 0));
	}
	
	/**
	 * Uses postValue, as task 0 does from the executor thread.
	 */
	public final void postFailure(Exception e)
	{
		var state = new LoadResult(LoadableState.FAILURE, null, e);
		this.state.postValue(state);
	}
}
