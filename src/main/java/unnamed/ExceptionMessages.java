/*
 * Takes the text from the throwable alone, with no stack trace or cause included.
 */
package unnamed;

/** Text for an exception in a status message. */
public final class ExceptionMessages {
    private ExceptionMessages() {}

    /** The exception's message, or its class name when it has none. */
    public static String describe(Throwable e) {
        // A null e throws NullPointerException; an empty message is returned as is, not replaced
        // by the class name.
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
