package unnamed;

/**
 * An action with no special handling: a click is passed to handler, and callback is told
 * {@link Done} when the handler closes the view.
 */
public final class DefaultAction {
    /** The {@link ActionHandler} that handles the action's clicks. */
    public Object handler;
    /** The {@link Function1} told when the action is done. */
    public Object callback;
}
