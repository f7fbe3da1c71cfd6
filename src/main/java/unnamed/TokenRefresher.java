/*
 * Holds what a token refresh needs: the handler it runs on and the runnable that does the work,
 * both fixed at construction. It also has two public mutable fields, for the retry interval in
 * seconds and the next refresh time in milliseconds.
 */
package unnamed;

import android.os.Handler;

/**
 * Refreshes an auth token by running refreshRunnable on the handler; after a failure the next
 * try is scheduled retryIntervalSeconds later, for the time nextRefreshMillis.
 */
public final class TokenRefresher {
    public static final LoggerFactory logger = LoggerFactory.getLogger("TokenRefresher");

    public final Handler handler;
    public final Runnable refreshRunnable;
    public long retryIntervalSeconds;
    public long nextRefreshMillis;

    public TokenRefresher(Handler handler, Runnable refreshRunnable) {
        this.handler = handler;
        this.refreshRunnable = refreshRunnable;
    }
}
