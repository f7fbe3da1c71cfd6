/*
 * Holds the two providers and the handler set exactly as given. It resolves none of them, so each
 * provider is called only when a caller asks it.
 */
package unnamed;

import java.util.Set;

/** The handlers registered with the component: two providers and the set of the others. */
public final class RegisteredHandlers {
    public final Provider2 first;
    public final Provider2 second;
    public final Set handlers;

    public RegisteredHandlers(Provider2 first, Provider2 second, Set handlers) {
        this.first = first;
        this.second = second;
        this.handlers = handlers;
    }
}
