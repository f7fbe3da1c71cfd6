/*
 * Writes one debug log line for each received push message, reading its id and sender from the
 * extras of the intent that delivered it.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

/** Notes push messages in the system log as they arrive. */
public final class MessagingAnalyticsHelper {
    private MessagingAnalyticsHelper() {}

    /** Logs the arrival of the message that the intent delivered, with its id and sender. */
    public static void logReceived(Intent intent) {
        // A missing extra reads as null and prints as "null", so the line is still written.
        Log.d("MessagingAnalytics", "Message received: id=" + intent.getStringExtra("google.message_id")
                + ", from=" + intent.getStringExtra("from"));
    }
}
