package unnamed;

import android.accounts.Account;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Phenotype helper class to commit Phenotype flags. */
final public class PhenotypeHelper {
  /**
   * Maximum retry count for one commit.
   */
  private static final int MAX_COMMIT_ATTEMPT_COUNT = 3;

  public final MetricsLogger logger;
  public final DataStore accountStore;
  public final PhenotypeApiClient phenotypeClient;
  private final Executor executor;

  /**
   * The executor is stored as a plain Executor and passed on to each commit.
   */
  public PhenotypeHelper(MetricsLogger logger, DataStore accountStore, PhenotypeApiClient phenotypeClient, ExecutorService executor) {
    this.logger = logger;
    this.accountStore = accountStore;
    this.phenotypeClient = phenotypeClient;
    this.executor = executor;
  }

  /** Commits phenotype flags for given user account. */
  public final void commitForUser(Account targetAccount, final List listenersPassedIn) {
    LOGGER.atFine().withInjectedLogSite(
            "com/google/android/apps/betterbug/phenotype/PhenotypeHelper",
            "commitForUser",
            107,
            "PhenotypeHelper.java")
        .log("Starting committing");
    // A null account means a commit for the logged-out user.
    final boolean loggedOut = targetAccount == null;
    // If the given account is null, commit Phenotypes for the logged out user. Otherwise
    // commit the account's phenotype flags.
    final String email = loggedOut ? "" : targetAccount.name;

    PhenotypeCommitCallback callback =
        new PhenotypeCommitCallback(PhenotypeHelper.this, loggedOut, listenersPassedIn);
    // Checked after the callback is built and before the commit starts.
    Checks.checkAccountName(email);
    // Allows up to MAX_COMMIT_ATTEMPT_COUNT attempts. The callback reports the final outcome.
    phenotypeClient.commit(
            email,
            executor,
            callback,
            MAX_COMMIT_ATTEMPT_COUNT,
            0L);
  }

  public static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/phenotype/PhenotypeHelper");
}
