/*
 * Reacts to a failed asynchronous operation in one of eleven ways, chosen by the mode fixed at
 * construction and applied to a single owner object. Several modes log the exception and then
 * surface it: as a snackbar in an activity's content view, as a sign-in error handed to a view
 * model, or by stopping a service. Other modes post a coded callback on a failure channel, record
 * when one specific connection error happened, or write a warning log. The fallback mode handles
 * token refresh failures by backing off and rescheduling the refresh. The owner is cast to the
 * type each mode expects only when a failure arrives, so an owner of the wrong type fails then
 * with a ClassCastException.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService;
import com.google.android.gms.common.ConnectionResult;

public final class FailureCallback implements FailureListener {
    /**
     * Selects the branch in onFailure. Values 0 to 9 have their own cases, and every other value,
     * negative ones included, takes the token refresh branch.
     */
    private final int mode;
    /**
     * Receiver of every reaction. Its declared type is Object, so each branch casts it, e.g. mode
     * 1 to AuthViewModel and mode 7 to ClockHolder.
     */
    public final Object owner;

    /**
     * Sets the same two fields as the Object constructor. The fallback mode later reads this owner
     * back as a SignInHolder whose target is a TokenRefresher.
     */
    public FailureCallback(SignInHolder refreshLock, int mode) {
        this.mode = mode;
        this.owner = refreshLock;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.mode) {
            case 0:
                ErrorLogUtil.logWithCause(BugsListActivity.LOGGER.atSevere(), "silent sign in failed", "com/google/android/apps/betterbug/bugslist/BugsListActivity", "onCreate", (char) 676, "BugsListActivity.java", exception);
                // Modes 0 and 2 show the same invalid_account message, anchored to the root
                // content view found on the owner activity.
                MiscUtils.makeSnackbar(((ActivityHost) this.owner).findViewById(android.R.id.content), R.string.invalid_account, 0).show();
                return;
            case 1:
                ((AuthViewModel) this.owner).onSignInError(exception);
                return;
            case 2:
                ErrorLogUtil.logWithCause(IssueReportFormActivity.LOGGER.atSevere(), "Silent sign in failed", "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate", (char) 884, "IssueReportFormActivity.java", exception);
                MiscUtils.makeSnackbar(((ActivityHost) this.owner).findViewById(android.R.id.content), R.string.invalid_account, 0).show();
                return;
            case 3:
                // After logging, the service stops itself; nothing in this branch retries the
                // sign-in.
                UploadQueuedUserInputsService.logger.atSevere().withSourceLocation("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService", "onStartCommand", 73, "UploadQueuedUserInputsService.java").log("Silent sign in failed, stopping.");
                ((UploadQueuedUserInputsService) this.owner).stopSelf();
                return;
            case 4: {
                // Modes 4, 5 and 6 differ only in the channel and in the code given to
                // CodedCallback (1, 3 and 4). Each posts that callback together with the owner.
                FailureChannel channel = FirstFailureChannel.channel;
                CodedCallback callback = new CodedCallback(1);
                channel.post(this.owner, callback);
                return;
            }
            case 5: {
                FailureChannel channel = SecondFailureChannel.channel;
                CodedCallback callback = new CodedCallback(3);
                channel.post(this.owner, callback);
                return;
            }
            case 6: {
                FailureChannel channel = ThirdFailureChannel.channel;
                CodedCallback callback = new CodedCallback(4);
                channel.post(this.owner, callback);
                return;
            }
            case 7:
                // Only a StatusException carrying a connection result with code 24 stores the time; every
                // other failure is dropped.
                if (exception instanceof StatusException) {
                    ConnectionResult connectionResult = ((StatusException) exception).status.i;
                    if (connectionResult != null && connectionResult.c == 24) {
                        Object clockHolder = this.owner;
                        // elapsedRealtime counts from boot and keeps running in deep sleep. The
                        // stored time can therefore be compared with later readings without
                        // wall-clock changes affecting the result.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        ((ClockHolder) clockHolder).lastErrorElapsedTime.set(elapsedRealtime);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                boolean registerDebug = PhenotypeFlags.debugLogging;
                // String.format renders both owner and exception through %s, so a null value
                // prints as null instead of throwing.
                Log.w("CBVerifier", String.format("Fail to register phenotypeflags for %s. %s", new Object[]{this.owner, exception}));
                return;
            case 9:
                boolean commitDebug = PhenotypeFlags.debugLogging;
                Log.w("CBVerifier", String.format("Committing phenotypeflags for %s failed. %s", new Object[]{this.owner, exception}));
                return;
            default:
                // In this branch, failures of any other exception type are ignored; only
                // TokenRefreshException reschedules a refresh.
                if (exception instanceof TokenRefreshException) {
                    LoggerFactory simpleLogger = TokenRefresher.logger;
                    simpleLogger.atInfo().log("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher tokenRefresher = (TokenRefresher) ((SignInHolder) this.owner).target;
                    // The narrowing to int only feeds the ladder check below; the doubling itself
                    // reads the long field.
                    int interval = (int) tokenRefresher.retryIntervalSeconds;
                    long nextInterval;
                    // Doubles the retry delay from 30s up to 960s; 960s stays, anything else restarts at 30s.
                    if (interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480) {
                        nextInterval = interval != 960 ? 30L : 960L;
                    } else {
                        long current = tokenRefresher.retryIntervalSeconds;
                        // With a current interval of 120 this sets 240, so the refresh runs 240000
                        // ms from now. A later failure at 480 moves the interval to 960, which
                        // then stays.
                        nextInterval = current + current;
                    }
                    tokenRefresher.retryIntervalSeconds = nextInterval;
                    // Records the wall-clock time of the pending retry. The handler below receives
                    // the same interval as a relative delay.
                    tokenRefresher.nextRefreshMillis = System.currentTimeMillis() + tokenRefresher.retryIntervalSeconds * 1000L;
                    simpleLogger.atInfo().log("Scheduling refresh for " + tokenRefresher.nextRefreshMillis);
                    tokenRefresher.handler.postDelayed(tokenRefresher.refreshRunnable, tokenRefresher.retryIntervalSeconds * 1000L);
                    return;
                }
                return;
        }
    }

    /**
     * Generic form. The owner must match the type that the chosen mode casts it to.
     */
    public FailureCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
