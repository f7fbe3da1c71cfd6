/*
 * Immutable holder for one interaction name string.
 */
package unnamed;

/** The name under which the user's interactions with a view are logged. */
public final class InteractionName {
    public final String name;

    public InteractionName(String name) {
        this.name = name;
    }
}
