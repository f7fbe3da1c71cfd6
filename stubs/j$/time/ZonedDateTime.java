package j$.time;

import j$.time.format.DateTimeFormatter;

/** Stand-in for the desugaring library's ZonedDateTime: a date-time in a zone. */
public final class ZonedDateTime {
    private final java.time.ZonedDateTime base;

    ZonedDateTime(java.time.ZonedDateTime base) {
        this.base = base;
    }

    public static ZonedDateTime now(ZoneId zone) {
        return new ZonedDateTime(java.time.ZonedDateTime.now(zone.base));
    }

    public Instant toInstant() {
        return new Instant(base.toInstant());
    }

    public String format(DateTimeFormatter formatter) {
        return formatter.format(base);
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
