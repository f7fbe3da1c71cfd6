/*
 * Holds the context and the feedback client that starting the general feedback flow needs; both
 * are set once and never change.
 */
package unnamed;

import android.content.Context;

/** Starts the general feedback flow from a screen: the screen and the feedback client. */
public final class FeedbackLauncher {
    public final Context context;
    public final FeedbackClient feedbackClient;

    public FeedbackLauncher(Context context, FeedbackClient feedbackClient) {
        this.context = context;
        this.feedbackClient = feedbackClient;
    }
}
