/*
 * Appends an upload's attachments to the report text and returns the intent that
 * BetterBugHelper.createIssueIntent builds from the result.
 */
package unnamed;

import android.content.Intent;

/** The broadcast that copies an upload's report text, with its attachments listed below it. */
public final class LaunchIntents {
    private LaunchIntents() {}

    public static Intent createWithAttachments(UploadRequest upload, String reportText) {
        StringBuilder text = new StringBuilder(reportText);
        for (int i = 0; i < upload.attachments.size(); i++) {
            // The heading is added only before the first attachment. With two attachments the text
            // is the report, a blank line, "Attachments:", then one per line; with none the text
            // is unchanged.
            text.append(i == 0 ? "\n\nAttachments:" : "").append('\n').append(upload.attachments.get(i));
        }
        return BetterBugHelper.createIssueIntent(null, text.toString());
    }
}
