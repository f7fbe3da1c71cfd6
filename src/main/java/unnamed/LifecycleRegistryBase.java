/*
 * Holds one owner's current LifecycleState and the observers to tell about it. setState stores the
 * new state before it notifies, so an observer that calls getState sees the new value. addObserver
 * replays earlier states to a newcomer, so it ends in the same state as the observers added before
 * it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lifecycle state of an owner and its observers: each observer is told every state the owner
 * moves to, and on being added, the ones that the owner went through up to the current one.
 * Observers are dropped when the owner is destroyed.
 */
public class LifecycleRegistryBase {
    private final LifecycleOwner owner;
    /**
     * Copy-on-write, so an observer that adds or removes observers inside onStateChanged does not
     * break the loop in setState. That loop walks the list as it was when the loop began.
     */
    private final List<LifecycleStateObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Every owner starts here, before any report arrives.
     */
    private LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleRegistryBase(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** The owner's current state. */
    public LifecycleState getState() {
        return state;
    }

    public void addObserver(LifecycleStateObserver observer) {
        observers.add(observer);
        // A late observer goes through the states from CREATED that the owner has reached, in order.
        for (LifecycleState reached : LifecycleState.values()) {
            // && binds tighter than ||, so a state is sent if it is the current one or lies
            // between CREATED and just below the current one. With state STARTED the observer gets
            // CREATED, then STARTED; with INITIALIZED it gets only INITIALIZED.
            if (reached == state || reached.compareTo(LifecycleState.CREATED) >= 0 && reached.compareTo(state) < 0) {
                observer.onStateChanged(owner, reached);
            }
        }
    }

    public void removeObserver(LifecycleStateObserver observer) {
        observers.remove(observer);
    }

    /** Moves the owner to the state and tells the observers. */
    public void setState(LifecycleState newState) {
        // Setting the same state twice notifies no one, so repeated reports of one state are
        // harmless.
        if (newState == state) {
            return;
        }
        state = newState;
        for (LifecycleStateObserver observer : observers) {
            observer.onStateChanged(owner, newState);
        }
        if (newState == LifecycleState.DESTROYED) {
            // Cleared after the loop, so every observer still receives DESTROYED before it is
            // dropped.
            observers.clear();
        }
    }
}
