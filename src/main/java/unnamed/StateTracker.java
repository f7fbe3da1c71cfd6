/*
 * Holds the state in a volatile field, so readers on any thread see the latest write. Listeners
 * sit in a copy-on-write set, so iterating never fails when listeners are added or removed
 * meanwhile.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks one device condition that work can wait for (here whether the network is connected, as
 * a Boolean) and the listeners that are told when it changes.
 */
public final class StateTracker {
    public volatile Object currentState;
    public final Set<ConstraintListener> listeners = new CopyOnWriteArraySet<>();

    public StateTracker(Object initialState) {
        this.currentState = initialState;
    }
}
