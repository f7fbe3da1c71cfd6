package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The event bus as the screens and jobs that dispatch actions name it: {@link #dispatch} posts
 * like {@link ChangeNotifier#post}, so one instance can serve both names over the same
 * {@link EventBus}.
 */
public class ActionDispatcher extends ChangeNotifier {

    public ActionDispatcher(EventBus eventBus) {
        super(eventBus);
    }

    public void dispatch(Object event) {
        post(event);
    }
}
