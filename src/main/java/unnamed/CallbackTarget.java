package unnamed;

/** Where the outcome of a call is delivered. */
public interface CallbackTarget {
}
