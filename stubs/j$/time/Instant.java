package j$.time;

/** Stand-in for the desugaring library's Instant: a point on the time-line, on java.time.Instant. */
public final class Instant {
    final java.time.Instant base;

    Instant(java.time.Instant base) {
        this.base = base;
    }

    public static Instant now() {
        return new Instant(java.time.Instant.now());
    }

    public static Instant ofEpochMilli(long epochMilli) {
        return new Instant(java.time.Instant.ofEpochMilli(epochMilli));
    }

    public static Instant ofEpochSecond(long epochSecond) {
        return new Instant(java.time.Instant.ofEpochSecond(epochSecond));
    }

    public long toEpochMilli() {
        return base.toEpochMilli();
    }

    public long getEpochSecond() {
        return base.getEpochSecond();
    }

    public Instant plusMillis(long millis) {
        return new Instant(base.plusMillis(millis));
    }

    public Instant minusMillis(long millis) {
        return new Instant(base.minusMillis(millis));
    }

    public Instant plusSeconds(long seconds) {
        return new Instant(base.plusSeconds(seconds));
    }

    public Instant minusSeconds(long seconds) {
        return new Instant(base.minusSeconds(seconds));
    }

    public boolean isBefore(Instant other) {
        return base.isBefore(other.base);
    }

    public ZonedDateTime atZone(ZoneId zone) {
        return new ZonedDateTime(base.atZone(zone.base));
    }

    public OffsetDateTime atOffset(ZoneOffset offset) {
        return new OffsetDateTime(base.atOffset(offset.base));
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
