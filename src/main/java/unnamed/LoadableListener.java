package unnamed;

/**
 * Receives each value an {@link ObservableValue} publishes while the listener is active.
 */
public interface LoadableListener {
    void onChanged(Object value);
}
