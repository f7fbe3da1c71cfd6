/*
 * Builds an explicit ACTION_SEND_MULTIPLE intent aimed at a named activity in the package given by
 * BugReportIntents.TOPAZ_PACKAGE.
 */
package unnamed;

import android.content.Intent;

/** Intents that share content with the app's own share screen. */
public final class ShareIntents {
    private ShareIntents() {
    }

    /**
     * Shares several files with the bug intent dialog, which files a bug with them attached. The
     * caller adds the files' URIs as EXTRA_STREAM.
     */
    public static Intent createAttachFilesIntent() {
        // setClassName makes the intent explicit, so no chooser appears. startActivity throws
        // ActivityNotFoundException if that package or activity is absent.
        return new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setClassName(BugReportIntents.TOPAZ_PACKAGE, "com.google.android.apps.betterbug.filebug.BugIntentDialogActivity");
    }
}
