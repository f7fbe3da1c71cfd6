/*
 * Logs a failed update check through ErrorLogUtil with the exception as its cause; the
 * constructor's kind argument is ignored.
 */
package unnamed;

/** Logs an update check that failed; the update tip stays off. */
public final class UpdateCheckFailureListener implements FailureListener {

    public UpdateCheckFailureListener(int kind) {
    }

    @Override
    public void onFailure(Exception e) {
        ErrorLogUtil.logWithCause(BetterBugUpdateManager.LOG.d(), "Fail to check for a new version",
                "com/google/android/apps/betterbug/util/BetterBugUpdateManager", "checkNewVersion",
                '\u0108', "BetterBugUpdateManager.java", e);
    }
}
