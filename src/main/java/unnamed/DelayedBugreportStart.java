/*
 * Captures everything the start needs when it is posted; when run, it calls the receiver's static
 * start method with the context, the issue, the receiver's metrics logger and the UI pending
 * intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.apps.betterbug.filebug.BugreportRequestedReceiver;

/**
 * Opens the bug intent dialog for the issue of a bug report shortcut, once the report has had
 * time to take its screenshot; posted with a delay by {@link BugreportRequestedReceiver}.
 */
public final class DelayedBugreportStart implements Runnable {
    private final BugreportRequestedReceiver receiver;
    private final Context context;
    private final IssueReport issue;
    private final PendingIntent uiPendingIntent;
    private final int kind;

    public DelayedBugreportStart(BugreportRequestedReceiver receiver, Context context,
            IssueReport issue, PendingIntent uiPendingIntent, int kind) {
        this.receiver = receiver;
        this.context = context;
        this.issue = issue;
        this.uiPendingIntent = uiPendingIntent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // metricsLogger is read from the receiver when run fires, not when this object was made.
        BugreportRequestedReceiver.startBugIntentDialogActivity(
            context, issue, receiver.metricsLogger, uiPendingIntent);
    }
}
