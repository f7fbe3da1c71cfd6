package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: posts change events (user inputs saved or deleted, bug reports finished,
 * search and star results...) to the subscribers registered with it, by handing on to an
 * {@link EventBus}. Subscribers declare their handlers with EventBus's {@code @Subscribe}.
 */
public class ChangeNotifier {
    private final EventBus eventBus;

    public ChangeNotifier(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** Delivers the event to every subscriber of its type; the other posting names do the same. */
    public void post(Object event) {
        eventBus.post(event);
    }

    public void notifyChange(Object event) {
        post(event);
    }

    public void send(Object event) {
        post(event);
    }

    public void e(Object event) {
        post(event);
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void f(Object subscriber) {
        register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void g(Object subscriber) {
        unregister(subscriber);
    }
}
