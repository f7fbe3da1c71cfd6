/*
 * Static guards that return the checked reference, so a call can wrap an assignment or an
 * argument. Each kind of check throws its own exception type: NullPointerException for null
 * references, IllegalArgumentException for bad arguments and IllegalStateException for bad state.
 */
package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws NullPointerException with the message when the reference is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" rather than throwing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static <T> T requireNotNull(T reference) {
        return checkNotNull(reference);
    }

    /** Throws IllegalArgumentException with the message when the text is null or empty. */
    public static String checkNotEmpty(String text, Object message) {
        // Both null and "" fail, so a text that is returned always has at least one char.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return text;
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException with the message when the expression is false. */
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Checks an account name for a flag commit: "" stands for the logged-out user, null for none. */
    public static String checkAccountName(String accountName) {
        // Only null is refused. The empty string passes, because it names the logged-out user.
        if (accountName == null) {
            throw new NullPointerException("Account name must not be null; use \"\" for the logged-out user");
        }
        return accountName;
    }
}
