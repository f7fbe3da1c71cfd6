/*
 * Builds the intent that opens an upload's report by passing the upload's id to
 * ReportIntents.createViewIntent.
 */
package unnamed;

import android.content.Intent;

/** Opens the bug of an upload, from its notification. */
public final class UploadIntents {
    private UploadIntents() {}

    public static Intent createDetailIntent(UploadRequest upload) {
        return ReportIntents.createViewIntent(upload.id);
    }
}
