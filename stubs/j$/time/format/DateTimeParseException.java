package j$.time.format;

/** Stand-in for the desugaring library's DateTimeParseException: text that did not parse. */
public class DateTimeParseException extends RuntimeException {
    public DateTimeParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
