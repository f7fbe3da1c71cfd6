/*
 * Logs each attach of the view, with its log id, in whatever session the logger's provider returns
 * at that moment; detaches are ignored.
 */
package unnamed;

import android.view.View;

/** Logs each attach of a view bound to a visual element, in the session current at the time. */
public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    private final MetricsLogger metricsLogger;
    private final View view;
    private final int logId;

    public ViewAttachStateListener(MetricsLogger metricsLogger, View view, int logId) {
        this.metricsLogger = metricsLogger;
        this.view = view;
        this.logId = logId;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // sessionProvider must be a SessionProvider. The session is looked up on every attach, so
        // a view attached again after a session change logs in the new session.
        metricsLogger.logAttach(view, logId, ((SessionProvider) metricsLogger.sessionProvider).getSession());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
