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

    public HostHolder(Handler callbacks, TabController tabController) {
        this.callbacks = callbacks;
        this.tabController = tabController;
    }
}
