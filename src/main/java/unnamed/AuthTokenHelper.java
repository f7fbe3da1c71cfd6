package unnamed;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;

/**
 * Token requests to the account service (Android's AccountManager), each run on a worker thread
 * and waited for at most the set timeout.
 */
public final class AuthTokenHelper {
    /** The account type of the signed-in accounts, whose authenticator issues the tokens. */
    private static final String ACCOUNT_TYPE = "com.google";

    /**
     * Clears the request's token from the account service's cache, so that the next token fetch
     * gets a new token.
     */
    public static final BiConsumer<AccountManager, TokenRequest> requestMethod =
            (accounts, request) -> accounts.invalidateAuthToken(ACCOUNT_TYPE, request.token);

    private static volatile long timeoutMillis = TimeUnit.SECONDS.toMillis(30);

    private AuthTokenHelper() {
    }

    /** Sets how long a token request may take, in milliseconds. */
    public static void setTimeout(Context context, int millis) {
        timeoutMillis = millis;
    }

    /** Adds the calling app's package name to a request's extras. */
    public static void addExtras(Context context, Bundle extras) {
        extras.putString("androidPackageName", context.getPackageName());
    }

    /** Runs {@code method} for {@code request} on the account service and waits for it. */
    public static void requestToken(Context context, BiConsumer<AccountManager, TokenRequest> method,
            TokenRequest request) throws AuthException, InterruptedException {
        AccountManager accounts = AccountManager.get(context);
        try {
            CompletableFuture.runAsync(() -> method.accept(accounts, request))
                    .get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new AuthException("Token request failed", e.getCause());
        } catch (TimeoutException e) {
            throw new AuthException("Token request timed out", e);
        }
    }
}
