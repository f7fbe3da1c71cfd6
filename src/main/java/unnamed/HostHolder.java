/*
 * Bundles a tab's handler and refresh controller, both fixed at construction, with a provider and
 * a state that stay null until assigned.
 */
package unnamed;

import android.os.Handler;

/**
 * The host of a tab: the handler that its deferred work is posted to and the controller of the
 * tab's timed refresh.
 */
public class HostHolder {
    public final Handler callbacks;
    public final TabController tabController;
    /** Attaches the tab's content to a context, set once the tab has one. */
    public HostProvider provider;
    /** The state the tab is shown with, set once it is shown. */
    public AppStateDataInterface ap;
    /**
     * Created along with the holder, so au() returns the same tracker for the holder's whole life.
     */
    private final UsageComponent usage = new UsageComponent();

    /** The tab's usage tracking. */
    public UsageComponent au() {
        return usage;
    }

    public HostHolder(Handler callbacks, TabController tabController) {
        this.callbacks = callbacks;
        this.tabController = tabController;
    }
}
