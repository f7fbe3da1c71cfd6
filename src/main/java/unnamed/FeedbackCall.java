/*
 * An immutable pair, set at construction, of the report's options and a start time in nanoseconds,
 * read by code in this package.
 */
package unnamed;

import com.google.android.gms.feedback.FeedbackOptions;

/** One request to start feedback: the report's options and when the request was made. */
public final class FeedbackCall {
    final FeedbackOptions options;
    final long startNanos;

    public FeedbackCall(FeedbackOptions options, long startNanos, int kind) {
        this.options = options;
        this.startNanos = startNanos;
    }
}
