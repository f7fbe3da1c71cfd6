package j$.time.format;

import java.time.temporal.TemporalAccessor;
import java.util.Locale;

/** Stand-in for the desugaring library's DateTimeFormatter: on java.time.format's. */
public final class DateTimeFormatter {
    public static final DateTimeFormatter ISO_LOCAL_DATE =
            new DateTimeFormatter(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE);

    private final java.time.format.DateTimeFormatter base;

    DateTimeFormatter(java.time.format.DateTimeFormatter base) {
        this.base = base;
    }

    public static DateTimeFormatter ofPattern(String pattern) {
        return new DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }

    public static DateTimeFormatter ofPattern(String pattern, Locale locale) {
        return new DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern, locale));
    }

    /** Formats a java.time value; the j$.time types call this with the value that they wrap. */
    public String format(TemporalAccessor temporal) {
        return base.format(temporal);
    }

    /** Parses a local date-time, for j$.time.LocalDateTime.parse. */
    public java.time.LocalDateTime parseLocalDateTime(CharSequence text) {
        try {
            return java.time.LocalDateTime.parse(text, base);
        } catch (java.time.format.DateTimeParseException e) {
            throw new DateTimeParseException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
