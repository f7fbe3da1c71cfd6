/*
 * Builds the PendingIntents that the widget's views fire: one that opens the app, one broadcast to
 * the bug report receiver, and three activities of the bug form. Each uses its own request code (0
 * to 4) and the same flags. Explicit components are resolved through component.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * What the bug report shortcut widget's views start: the app itself, and its four actions (take a
 * bug report, take a screenshot, record the screen, file a bug without a bug report).
 */
public final class WidgetIntents {
    private static final String PACKAGE = "com.google.android.apps.betterbug";
    /**
     * Immutable, so the sender cannot fill in the intent. Update-current, so a repeat call for the
     * same intent replaces the extras of the existing PendingIntent instead of making a new one.
     */
    private static final int FLAGS = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

    /** Opens the app's home screen. */
    public static PendingIntent openApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component(context, ".bugslist.BugsListActivity"));
        return PendingIntent.getActivity(context, 0, intent, FLAGS);
    }

    /** Asks the app for a bug report, as the system's bug report shortcut does. */
    public PendingIntent firstAction(Context context) {
        Intent intent = new Intent(PACKAGE + ".intent.BUGREPORT_REQUESTED")
                .setComponent(component(context, ".filebug.BugreportRequestedReceiver"));
        return PendingIntent.getBroadcast(context, 1, intent, FLAGS);
    }

    /**
     * Takes a screenshot: the bug form opens on a new draft and starts its screen capture, as its
     * own capture action does.
     */
    public static PendingIntent secondAction(Context context) {
        // Starts from the form intent and only swaps in the capture action, so one form intent
        // serves both the screenshot and the recording paths.
        Intent intent = BugReportIntents.createReportFormIntent()
                .setAction(PACKAGE + ".screencapture.ScreenCapturingService.ACTION_PREPARE")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 2, intent, FLAGS);
    }

    /** Records the screen: the bug form opens on a new draft and starts its screen recording. */
    public static PendingIntent thirdAction(Context context) {
        Intent intent = BugReportIntents.createReportFormIntent()
                .setAction(PACKAGE + ".screencapture.ScreenRecordingService.ACTION_PREPARE")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 3, intent, FLAGS);
    }

    /** Opens the bug form without a bug report. */
    public static PendingIntent fourthAction(Context context) {
        // No action is set, so only the explicit component decides which activity opens.
        Intent intent = new Intent().setComponent(component(context, ".filebug.FileBugActivity"));
        return PendingIntent.getActivity(context, 4, intent, FLAGS);
    }

    private static ComponentName component(Context context, String relativeName) {
        // The package part comes from the running context, while the class name is always PACKAGE
        // plus the relative name. So ".filebug.FileBugActivity" becomes PACKAGE +
        // ".filebug.FileBugActivity" whatever the app's package name is.
        return new ComponentName(context.getPackageName(), PACKAGE + relativeName);
    }
}
