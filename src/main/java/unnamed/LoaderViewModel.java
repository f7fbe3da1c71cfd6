/*
 * View model that owns a ComponentLoadTask bound to itself, plus an executor, a loader and a
 * component id. All three of these start unset.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class LoaderViewModel extends ViewModelBase {
    public final ComponentLoadTask loadTask;
    public Executor executor;
    public Loader loader;
    public String componentId;

    public LoaderViewModel(Application application) {
        super(application);
        this.loadTask = new ComponentLoadTask(this);
    }
}
