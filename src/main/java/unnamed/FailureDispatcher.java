/*
 * Failure listener whose int type picks a fixed message and logger for reporting an exception.
 * Types 0 to 7 pass the exception to ErrorLogUtil.logException, together with a logger at a set
 * level and the class, method and file the failure is attributed to. Type 8 and every other value
 * write a fixed line to android.util.Log without the exception. No case rethrows or retries, so
 * the failure stops here.
 */
package unnamed;

import android.util.Log;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

import java.util.concurrent.ConcurrentHashMap;

public final class FailureDispatcher implements FailureListener {
    /**
     * Fixed at construction; values above 8, and negative values, take the default branch.
     */
    private final int type;

    public FailureDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onFailure(Exception e) {
        int type = this.type;
        switch (type) {
            case 0: {
                String message = "Cannot show dialogs";
                ErrorLogUtil.logException(BugsListActivity.LOGGER.atWarning(), message, "com/google/android/apps/betterbug/bugslist/BugsListActivity", "onResume", '\u0370', "BugsListActivity.java", e);
                return;
            }
            case 1: {
                String message = "Cannot send explicit sign-in intent: ";
                ErrorLogUtil.logException(SignInManager.log.atWarning(), message, "com/google/android/apps/betterbug/auth/SignInManager", "explicitSignIn", '\u020b', "SignInManager.java", e);
                return;
            }
            case 2: {
                String message3 = "sendClearPendingUpdateAttachmentTileEventTask: failure.";
                // Both deeplink upload cases log at severe level, the highest level used in this
                // switch.
                ErrorLogUtil.logException(DeeplinkHandlerService.LOGGER.atSevere(), message3, "com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", '\u0110', "DeeplinkHandlerService.java", e);
                return;
            }
            case 3: {
                String message4 = "sendRefreshUuidMatchedAttachmentTilesEventTask: failure.";
                ErrorLogUtil.logException(DeeplinkHandlerService.LOGGER.atSevere(), message4, "com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", '\u0440', "DeeplinkHandlerService.java", e);
                return;
            }
            case 4: {
                String message5 = "Cannot silent sign-in: ";
                ErrorLogUtil.logException(SettingsFragment.logger.atSevere(), message5, "com/google/android/apps/betterbug/setting/SettingsFragment", "onSharedPreferenceChanged", '\u0232', "SettingsFragment.java", e);
                return;
            }
            case 5: {
                String message6 = "Failed getting app update info.";
                // Logged only at info level, unlike the warning and severe cases around it.
                ErrorLogUtil.logException(BetterBugUpdateManager.LOG.atInfo(), message6, "com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion", '\u0128', "BetterBugUpdateManager.java", e);
                return;
            }
            case 6: {
                String message7 = "Cannot request shell bug report ";
                ErrorLogUtil.logException(BugreportManagerWrapper.logger.atWarning(), message7, "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "requestShellBugreport", '\u0108', "BugreportManagerWrapper.java", e);
                return;
            }
            case 7: {
                String message8 = "Cannot cancel bug report ";
                ErrorLogUtil.logException(BugreportManagerWrapper.logger.atWarning(), message8, "com/google/android/apps/betterbug/util/BugreportManagerWrapper", "cancelBugreport", '\u00da', "BugreportManagerWrapper.java", e);
                return;
            }
            case 8:
                ConcurrentHashMap scope = AppWidgetLogging.registry;
                // Only a fixed tag and message go to Log.e; the exception's details are not
                // written.
                Log.e("AppWidgetLogger", "Failed to log");
                return;
            default:
                // Reached for type 9 and any other value outside 0 to 8.
                Log.e("OneGoogleBSStorage", "Failed to store selected account in Block Store.");
                return;
        }
    }
}
