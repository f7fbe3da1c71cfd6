package j$.time.format;

import java.util.Locale;

/** Stand-in for the desugaring library's DateTimeFormatterBuilder: builds a DateTimeFormatter. */
public final class DateTimeFormatterBuilder {
    private final java.time.format.DateTimeFormatterBuilder base =
            new java.time.format.DateTimeFormatterBuilder();

    public DateTimeFormatterBuilder appendPattern(String pattern) {
        base.appendPattern(pattern);
        return this;
    }

    public DateTimeFormatter toFormatter(Locale locale) {
        return new DateTimeFormatter(base.toFormatter(locale));
    }
}
