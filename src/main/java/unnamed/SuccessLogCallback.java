/*
 * A success listener that only logs: its kind chooses which fixed info message is written, and the
 * result, cast to Void, is otherwise ignored.
 */
package unnamed;

import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

public final class SuccessLogCallback implements Consumer2 {
    /**
     * Kinds 0, 1 and 2 each have their own message, and any other value gives the default message.
     */
    public SuccessLogCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object result) {
        switch (this.kind) {
            default:
                final Void tVoid;
                // The cast only checks the type; a non-null result that is not Void would throw
                // ClassCastException.
                tVoid = (Void)result;
                FileBugUtil.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "updateUserInputsStatusFromWaitingCompanionAppBugReportToTimeoutErrorIfNeeded", 1037, "FileBugUtil.java").log("On success.");
                return;
            case 0:
                final Void tVoid2;
                tVoid2 = (Void)result;
                DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "clearWaitingForCompanionAppCrossDeviceBugReportInfoIfNeeded", 782, "DeeplinkHandlerService.java").log("On success.");
                return;
            case 1:
                final Void tVoid3;
                tVoid3 = (Void)result;
                DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 268, "DeeplinkHandlerService.java").log("sendClearPendingUpdateAttachmentTileEventTask: success.");
                return;
            case 2:
                // Kind 2 leaves the switch and logs after it; AttachmentUploadCallback registers
                // this kind on its background task.
                break;
        }
        final Void tVoid4;
        tVoid4 = (Void)result;
        DeeplinkHandlerService.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1084, "DeeplinkHandlerService.java").log("sendRefreshUuidMatchedAttachmentTilesEventTask: success.");
    }

    private final int kind;
}
