package unnamed;

/** Follows the state of scheduled work. */
public final class WorkTracker {
}
