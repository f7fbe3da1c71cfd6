/*
 * Gives a scene transition a public host field. The host owns a single Manager, which keeps a list
 * of running transitions and drops one from it when endTransition is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A scene transition that knows the host it runs in, whose manager is told when it ends. */
public abstract class SceneHolder extends SceneTransition {
    public Host host;

    /** Where the transition runs. */
    public static final class Host {
        public final Manager manager = new Manager();
    }

    /** Keeps the transitions running in a host. */
    public static final class Manager {
        private final List<SceneTransition> running = new ArrayList<>();

        /** The transition has ended: it is no longer running. */
        public void endTransition(SceneTransition transition) {
            // List.remove removes the first element equal to the transition; a transition that is
            // not in the list leaves the list unchanged.
            running.remove(transition);
        }
    }
}
