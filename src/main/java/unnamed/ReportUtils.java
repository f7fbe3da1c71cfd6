/*
 * Builds plain report text from an upload's user input, optionally followed by a line naming the
 * calling app.
 */
package unnamed;

import android.content.Context;

/** The text of an upload's report, as it is copied for the issue tracker. */
public final class ReportUtils {
    private ReportUtils() {}

    /** The user's text, followed by the app's name and package when app info is on. */
    public static String buildReportIntent(UploadRequest upload, AppInfoUtil appInfoUtil, boolean withAppInfo, Context context) {
        StringBuilder text = new StringBuilder(upload.userInputText);
        if (withAppInfo) {
            String packageName = context.getPackageName();
            // The package is the context's own package. For example, input "Crash on save" with
            // the package org.sample.notes named Notes gives "Crash on save", a blank line, then
            // "App: Notes (org.sample.notes)".
            text.append("\n\nApp: ").append(appInfoUtil.getAppName(packageName)).append(" (").append(packageName).append(')');
        }
        return text.toString();
    }
}
