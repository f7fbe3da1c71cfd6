package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The lifecycle state of an owner and its observers: each observer is told every state the owner
 * moves to, and on being added, the current one. Observers are dropped when the owner is
 * destroyed.
 */
public class LifecycleRegistryBase {
    private final LifecycleOwner owner;
    private final List<LifecycleStateObserver> observers = new CopyOnWriteArrayList<>();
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
        observer.onStateChanged(owner, state);
    }

    public void removeObserver(LifecycleStateObserver observer) {
        observers.remove(observer);
    }

    /** Moves the owner to the state and tells the observers. */
    public void setState(LifecycleState newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (LifecycleStateObserver observer : observers) {
            observer.onStateChanged(owner, newState);
        }
        if (newState == LifecycleState.DESTROYED) {
            observers.clear();
        }
    }
}
