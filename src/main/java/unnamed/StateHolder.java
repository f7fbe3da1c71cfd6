/*
 * Holds one StateDelegate, fixed at construction, as a StateListener.
 */
package unnamed;

public final class StateHolder implements StateListener {
    public final StateDelegate delegate;

    public StateHolder(StateDelegate delegate) {
        this.delegate = delegate;
    }
}
