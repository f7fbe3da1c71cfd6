/*
 * Runs one of three loads, chosen by kind, and hands the result to the live data passed as target
 * through its i method. Each case reads a source from the live data's viewModel, casts it to a
 * specific loader type and loads on whatever thread calls run. Kind 18 publishes the raw list,
 * while 19 and 20 copy their list and wrap it in a SUCCESS LoadResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of the home screen's view model, run on its executor: it reads the loader that the
 * view model's source gives and publishes what it loaded on the live data that queued it.
 */
public final class ViewModelRunnable implements Runnable {
    private final Object target;
    private final int kind;

    /**
     * {@code kind} 18 loads the detected issues for a {@link RefreshLiveData}, 19 the drop box
     * entries for an {@link ExtraIssueDatasLiveData}, 20 the known issues for a
     * {@link KnownBugsListItemLiveData}.
     */
    public ViewModelRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind picks both the target's class and the source; a target of the wrong class fails the
        // cast.
        switch (kind) {
            case 18: {
                // Published as the plain list, without a LoadResult around it.
                RefreshLiveData liveData = (RefreshLiveData) target;
                List issues = ((DetectedIssuesLoaderProvider) liveData.viewModel.recentIssueSource).a().a();
                liveData.i(issues);
                return;
            }
            case 19: {
                ExtraIssueDatasLiveData liveData = (ExtraIssueDatasLiveData) target;
                // The copy into a new ArrayList keeps the published list separate from the list
                // the loader returned.
                List entries = new ArrayList(((DropBoxEntriesLoaderProvider) liveData.viewModel.bugSource).a().a());
                liveData.i(new LoadResult(LoadableState.SUCCESS, entries, null));
                return;
            }
            case 20: {
                KnownBugsListItemLiveData liveData = (KnownBugsListItemLiveData) target;
                // loadInBackground is called directly here, on the thread running this task.
                List knownIssues = new ArrayList(((KnownIssuesAsyncLoaderFactory) liveData.viewModel.launchSource).a().loadInBackground());
                liveData.i(new LoadResult(LoadableState.SUCCESS, knownIssues, null));
                return;
            }
            default:
                // The constructor does not check kind, so an unknown kind fails only when the task
                // runs.
                throw new IllegalArgumentException("Unknown load kind " + kind);
        }
    }
}
