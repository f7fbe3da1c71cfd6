/*
 * Two unrelated static helpers: callService submits a call to a ListeningExecutor, and normalize
 * lower-cases text.
 */
package unnamed;

import java.util.Locale;

/**
 * Text in the form in which two spellings of one device id compare equal, and calls run on an
 * executor as futures.
 */
public final class FutureTransforms {
    private FutureTransforms() {
    }

    /** Runs the call on the executor; the future of its result. */
    public static ListenableFuture callService(java.util.concurrent.Callable<?> call, ListeningExecutor executor) {
        return executor.submit(call);
    }

    /** The text with its ASCII letters in lower case, so "AA:BB" and "aa:bb" match. */
    public static String normalize(String text) {
        // Locale.ROOT keeps the result the same under every device locale; "I", for example,
        // becomes "i" even under a Turkish locale.
        return text.toLowerCase(Locale.ROOT);
    }
}
