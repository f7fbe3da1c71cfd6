/*
 * A thin wrapper over a greenrobot EventBus: post and e are aliases of dispatch, and register and
 * unregister pass subscribers straight through.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: dispatches events (user inputs saved or deleted, bug reports finished,
 * files deleted, search and star results...) to the subscribers registered with it, by handing on
 * to an {@link EventBus}. Subscribers declare their handlers with EventBus's {@code @Subscribe}.
 * {@link ChangeNotifier} is the same bus under the names most senders use.
 */
public class ActionDispatcher {
    private final EventBus eventBus;

    public ActionDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** Delivers the event to every subscriber of its type. */
    public void dispatch(Object event) {
        // With EventBus's default thread mode, subscribers run synchronously on the posting thread
        // before this call returns.
        eventBus.post(event);
    }

    public void post(Object event) {
        dispatch(event);
    }

    public void e(Object event) {
        dispatch(event);
    }

    public void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe method, and it also throws if the
        // same subscriber is registered twice.
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
