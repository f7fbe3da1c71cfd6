package unnamed;

/** Told the new state of a {@link StateTracker}. */
public interface StateListener {
    void onStateChanged(Object state);
}
