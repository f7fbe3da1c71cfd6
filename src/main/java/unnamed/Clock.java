package unnamed;

/** The clock that {@link RandomGenerator} reads. */
public final class Clock {
}
