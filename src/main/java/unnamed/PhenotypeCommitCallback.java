/*
 * Completion handler for a commit started by PhenotypeHelper: it logs the outcome, records a
 * success or failure event through the helper's logger, and on success notifies the listeners.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PhenotypeCommitCallback {
  public final PhenotypeHelper helper;
  public final boolean loggedOut;
  /**
   * List of WeakReference to PhenotypeCommitListener; code that locks on this list shares the
   * guard used during notification.
   */
  public final List listeners;

  public PhenotypeCommitCallback(PhenotypeHelper helper, boolean loggedOut, List listeners) {
    this.helper = helper;
    this.loggedOut = loggedOut;
    this.listeners = listeners;
  }

  /**
   * ok is the commit outcome; loggedOut only labels the log message.
   */
  public final void onCommit(boolean ok) {
    PhenotypeHelper helper = this.helper;
    boolean loggedOut = this.loggedOut;
    if (ok) {
      List list = this.listeners;
      PhenotypeHelper.LOGGER.atFine().withInjectedLogSite(
              "com/google/android/apps/betterbug/phenotype/PhenotypeHelper",
              "commitForUser",
              114,
              "PhenotypeHelper.java")
          .log("Phenotype commit successful. Logged out: %b", loggedOut);
      helper.logger.logEvent(LogEventCode.PHENOTYPE_COMMIT_SUCCESS);

      // Iterates under the list's own lock; references whose listener was collected are skipped,
      // not removed.
      synchronized (list) {
        for (WeakReference listener : (List<WeakReference>) list) {
          if (listener.get() != null) {
            PhenotypeCommitListener commitListener = (PhenotypeCommitListener) listener.get();
            commitListener.onPhenotypeCommitted();
          }
        }
      }
    } else {
      PhenotypeHelper.LOGGER.atWarning().withInjectedLogSite(
              "com/google/android/apps/betterbug/phenotype/PhenotypeHelper",
              "commitForUser",
              124,
              "PhenotypeHelper.java")
          .log("Phenotype commit failed. Logged out: %b", loggedOut);
      helper.logger.logEvent(LogEventCode.PHENOTYPE_COMMIT_FAILURE);
    }
  }
}
