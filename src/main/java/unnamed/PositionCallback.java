package unnamed;

/** A preference list adapter that tells where a preference is shown. */
public interface PositionCallback {
    /** The position of the preference with this key, or -1 if it is not shown (yet). */
    int positionOfKey(String key);
}
