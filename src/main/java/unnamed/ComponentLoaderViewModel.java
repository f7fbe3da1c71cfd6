/*
 * Starts a component load: it sets the load state to loading, logs the start, then attaches
 * callbacks to a result source obtained for the application.
 */
package unnamed;

import android.app.Application;

public final class ComponentLoaderViewModel extends ViewModelBase {
    public static final SiteLogger LOGGER;
    public final LiveState loadState;
    public BetterBugHelper componentLoader;

    static {
        LOGGER = SiteLogger.forClassName("com/google/android/apps/betterbug/bugcomponent/loader/ComponentLoaderViewModel");
    }

    public ComponentLoaderViewModel(Application application) {
        super(application);
        this.loadState = new LiveState();
    }

    /**
     * The LOADING value is assigned synchronously, before any callback is attached. The
     * continuation runs through Runnable::run, so it executes on whatever thread completes the
     * task.
     */
    public final void loadComponents() {
        this.loadState.assignValue(new LoadResult(LoadableState.LOADING, null, null));
        (ComponentLoaderViewModel.LOGGER.info().with(LogTags.TAG, "ComponentLoaderVM")).withLogSite("com/google/android/apps/betterbug/bugcomponent/loader/ComponentLoaderViewModel", "startComponentsLoad", 37, "ComponentLoaderViewModel.java").log("Started loading components.");
        ResultSource task = BetterBugHelper.emptyResultFor(this.application);
        // Only the completion callback is given loadState. The failure listener is built without it.
        task.addCallback(new TaskResultForwarder(this.loadState));
        task.continueWith(Runnable::run, new TaskResultConverter(1));
    }
}
