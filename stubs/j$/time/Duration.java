package j$.time;

/** Stand-in for the desugaring library's Duration: an amount of time, on java.time.Duration. */
public final class Duration {
    private final java.time.Duration base;

    private Duration(java.time.Duration base) {
        this.base = base;
    }

    public static Duration ofDays(long days) {
        return new Duration(java.time.Duration.ofDays(days));
    }

    public static Duration ofHours(long hours) {
        return new Duration(java.time.Duration.ofHours(hours));
    }

    public static Duration ofMinutes(long minutes) {
        return new Duration(java.time.Duration.ofMinutes(minutes));
    }

    public static Duration ofMillis(long millis) {
        return new Duration(java.time.Duration.ofMillis(millis));
    }

    /** The time from start to end, negative where end comes first. */
    public static Duration between(Instant start, Instant end) {
        return new Duration(java.time.Duration.between(start.base, end.base));
    }

    public long toHours() {
        return base.toHours();
    }

    public long toMillis() {
        return base.toMillis();
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
