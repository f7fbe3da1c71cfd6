/*
 * Both constructors end in setPeriod, which writes the clamped interval and flex into the spec
 * inherited from WorkBuilder.
 */
package unnamed;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Builds a request for work that repeats at an interval, at least 15 minutes. The flex window, at
 * the end of each interval, is at least 5 minutes and at most the interval.
 */
public final class PeriodicWorkBuilder extends WorkBuilder {
    static final long MIN_INTERVAL_MILLIS = 900000L;
    static final long MIN_FLEX_MILLIS = 300000L;

    public PeriodicWorkBuilder(Class<?> workerClass, Duration interval, Duration flex) {
        super(workerClass);
        setPeriod(interval.toMillis(), flex.toMillis());
    }

    public PeriodicWorkBuilder(Class<?> workerClass, long interval, TimeUnit unit) {
        super(workerClass);
        long millis = unit.toMillis(interval);
        // With no separate flex given, the flex equals the interval; for example, 1 hour gives an
        // interval and flex of 3600000 ms each.
        setPeriod(millis, millis);
    }

    private void setPeriod(long intervalMillis, long flexMillis) {
        // The interval is set first because the flex clamp reads it. For example, an interval of
        // 600000 becomes 900000, then a flex of 60000 rises to 300000, which stays under 900000.
        spec.intervalMillis = Math.max(intervalMillis, MIN_INTERVAL_MILLIS);
        spec.flexMillis = Math.min(Math.max(flexMillis, MIN_FLEX_MILLIS), spec.intervalMillis);
    }
}
