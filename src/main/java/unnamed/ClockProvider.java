package unnamed;

/** Provides the {@link TimeSource}. */
public interface ClockProvider extends iow<TimeSource> {
}
