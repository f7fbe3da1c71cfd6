/*
 * Enumerates redirect actions, each pairing an ActivityRedirect handler built from an integer code
 * with a queueable flag.
 */
package unnamed;

import android.app.Activity;

public enum RedirectAction {
    FINISH_REDIRECT(new ActivityRedirect(2), false),

    FINISH_REDIRECT_QUEUED(new ActivityRedirect(3), true),

    FINISH_REDIRECT_QUEUED_NETWORK_NOT_MEET(new ActivityRedirect(4), true),

    FINISH_REDIRECT_QUEUED_CHARGING_NOT_MEET(new ActivityRedirect(5), true),

    FINISH_REDIRECT_SHOW_SIGN_IN_SNACKBAR(new ActivityRedirect(6), true),

    FINISH_REDIRECT_SHOW_NO_NETWORK_SNACKBAR(new ActivityRedirect(7), true),

    FINISH_SILENTLY(new ActivityRedirect(8), false),

    FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR(new ActivityRedirect(9), false),

    /** The screen asks whether a large report may go over the metered network; nothing finishes. */
    SHOW_LARGE_ATTACHMENT_ON_METERED_NETWORK_REMINDER(new ActivityRedirect(-1), false);
    public final ActivityHandler handler;
    /**
     * True for the three queued variants and for the sign-in and no-network snackbar variants;
     * false for the rest.
     */
    public final boolean queueable;

    RedirectAction(ActivityHandler handler, boolean queueable) {
        this.handler = handler;
        this.queueable = queueable;
    }

    /**
     * Hands the activity to the handler the caller supplies.
     */
    public final void perform(Activity activity, ActivityHandler fallbackHandler) {
        fallbackHandler.handle(activity);
    }

}
