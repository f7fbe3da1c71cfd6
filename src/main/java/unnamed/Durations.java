package unnamed;

import java.time.Duration;

/**
 * Shared fixed durations using the java.time types.
 */
public final class Durations {
    public static final Duration TWELVE_HOURS = Duration.ofHours(12L);
    public static final Duration ONE_MINUTE = Duration.ofMinutes(1L);
}
