/*
 * Adds two setter names to DeferredTask, both of which just call setValue.
 */
package unnamed;

/**
 * A {@link DeferredTask} under the names the cards and component loaders use for setting it.
 */
public class LiveState<T> extends DeferredTask<T> {

    public LiveState() {
    }

    public LiveState(T initialValue) {
        super(initialValue);
    }

    /**
     * Same effect as dispatchValue: both go straight to setValue.
     */
    public void assignValue(T newValue) {
        setValue(newValue);
    }

    public void dispatchValue(T newValue) {
        setValue(newValue);
    }
}
