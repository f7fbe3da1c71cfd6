/*
 * Adds only constructors: one leaves the starting value to ObservableValue, the other passes an
 * initial value up.
 */
package unnamed;

/**
 * An {@link ObservableValue} that view models own and fill: the screens' loaded lists and
 * states. Subclasses start their load in {@link #b()} or {@link #onActive()}, once someone is
 * watching.
 */
public class DeferredTask<T> extends ObservableValue<T> {

    public DeferredTask() {
    }

    public DeferredTask(T initialValue) {
        super(initialValue);
    }
}
