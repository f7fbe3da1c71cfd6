/*
 * Reads three extras from the Intent that started a report screen. Two boolean flags say whether a
 * bug report or a local file is reused, and a string carries the earlier report's id.
 */
package unnamed;

import android.content.Intent;

/**
 * Reads the extras that mark a report screen as started to reuse an existing attachment: the bug
 * report of an earlier report (from its attachment tile) or a file from local storage.
 */
public final class ReportIntentFactory {
    private ReportIntentFactory() {}

    /** Whether the screen was started to reuse the bug report attached to an earlier report. */
    public static boolean isReuseBugreportAttachment(Intent intent) {
        // A missing extra reads as false, so an Intent without it is treated as not reusing
        // anything.
        return intent.getBooleanExtra("EXTRA_FROM_REUSE_BUGREPORT_ATTACHMENT", false);
    }

    /** Whether the screen was started to reuse a file from local storage. */
    public static boolean isReuseLocalStorageFile(Intent intent) {
        return intent.getBooleanExtra("EXTRA_FROM_REUSE_LOCAL_STORAGE_FILE", false);
    }

    /** The id of the earlier report whose bug report is reused, or null. */
    public static String getBugreportAttachmentId(Intent intent) {
        // The id is stored under the EXTRA_EXCLUDING_USER_INPUT_ID key. getStringExtra returns
        // null when that extra is absent.
        return intent.getStringExtra("EXTRA_EXCLUDING_USER_INPUT_ID");
    }
}
