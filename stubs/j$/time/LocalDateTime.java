package j$.time;

import j$.time.format.DateTimeFormatter;

/** Stand-in for the desugaring library's LocalDateTime: a date-time without a zone. */
public final class LocalDateTime {
    private final java.time.LocalDateTime base;

    LocalDateTime(java.time.LocalDateTime base) {
        this.base = base;
    }

    /** Parses text with the formatter; throws DateTimeParseException where it does not match. */
    public static LocalDateTime parse(CharSequence text, DateTimeFormatter formatter) {
        return new LocalDateTime(formatter.parseLocalDateTime(text));
    }

    public ZonedDateTime atZone(ZoneId zone) {
        return new ZonedDateTime(base.atZone(zone.base));
    }

    public String format(DateTimeFormatter formatter) {
        return formatter.format(base);
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
