/*
 * View model holding the executor, flags and sources for its RefreshTask. Its fields are assigned
 * after construction, so executor must be set before the task's b() runs.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class RefreshViewModel extends ViewModelBase {
    public Executor executor;
    public NotificationHelper clientStore;
    public int flags;
    public final RefreshTask refreshTask = new RefreshTask(this);
    public jpz sourceC;
    public jpz sourceD;
    public jpz sourceE;
    public jpz sourceF;

    public RefreshViewModel(Application application) {
        super(application);
    }
}
