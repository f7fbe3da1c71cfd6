/*
 * Adds nothing of its own: notifyChange and send both call post, and f and g call register and
 * unregister. All delivery rules are therefore ActionDispatcher's.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus ({@link ActionDispatcher}) under the names most of its senders and
 * subscribers use: every posting name delivers like {@link #post}, and {@link #f}/{@link #g}
 * register and unregister a subscriber.
 */
public class ChangeNotifier extends ActionDispatcher {

    public ChangeNotifier(EventBus eventBus) {
        super(eventBus);
    }

    public void notifyChange(Object event) {
        post(event);
    }

    public void send(Object event) {
        post(event);
    }

    public void f(Object subscriber) {
        register(subscriber);
    }

    public void g(Object subscriber) {
        unregister(subscriber);
    }
}
