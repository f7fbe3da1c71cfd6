/*
 * Static helpers for outcomes and small collections: z wraps a throwable in a Failure so it can be
 * passed to jsd.e like a value, and A reverses this by rethrowing it.
 */
package unnamed;

/** Outcomes handed to a {@link jsd}: a failure is wrapped, so it can travel as a value. */
public final class jcw {
    private jcw() {
    }

    /** A fixed-size list of the given items. */
    public static java.util.List e(Object[] items) {
        // Arrays.asList writes through to the array, so later changes to items show in the list.
        return java.util.Arrays.asList(items);
    }

    /** A set of the given items, in their order. */
    public static java.util.Set m(Object[] items) {
        // Among duplicates, only the first one's position is kept.
        return new java.util.LinkedHashSet<>(java.util.Arrays.asList(items));
    }

    /** The outcome that is the failure {@code exception}. */
    public static Object z(Throwable exception) {
        return new Failure(exception);
    }

    /** Throws the failure that the outcome holds; a value passes. */
    public static void A(Object result) {
        if (result instanceof Failure) {
            // Checked exceptions are rethrown as they are, without a wrapper, even though A
            // declares none.
            jcw.<RuntimeException>sneakyThrow(((Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        // The cast is unchecked and erased at run time, so any Throwable is thrown unchanged.
        throw (T) t;
    }

    /** A failed outcome. */
    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
