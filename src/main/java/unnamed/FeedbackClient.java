/*
 * startFeedback fills in the error report carried inside the call's options, then puts it with the
 * other extras into an ACTION_APP_ERROR intent and starts the activity that handles it.
 */
package unnamed;

import android.app.ApplicationErrorReport;
import android.content.Context;
import android.content.Intent;

/**
 * Starts feedback reports. A report goes out as Android's own app-error intent, carrying the
 * error report, the account, the category tag and the session id.
 */
public final class FeedbackClient {
    private final Context context;

    public FeedbackClient(Context context) {
        this.context = context;
    }

    public void startFeedback(TaskCall call) {
        com.google.android.gms.feedback.FeedbackOptions options = call.call.options;
        ApplicationErrorReport report = options.errorReport;
        // The report inside the options is changed in place, so the options keep these values
        // after the call.
        report.packageName = context.getPackageName();
        report.processName = context.getPackageName();
        report.time = System.currentTimeMillis();
        // TYPE_NONE marks the report as none of Android's crash, ANR or battery types.
        report.type = ApplicationErrorReport.TYPE_NONE;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity,
        // such as the application.
        Intent intent = new Intent(Intent.ACTION_APP_ERROR)
                .putExtra(Intent.EXTRA_BUG_REPORT, report)
                .putExtra("account", options.a)
                .putExtra("category_tag", options.e)
                .putExtra("session_id", options.n)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
