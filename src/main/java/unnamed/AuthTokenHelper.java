/*
 * Gets tokens from Android's AccountManager in two ways. getToken fetches a token synchronously
 * and turns a missing token into a consent error. requestToken runs any AccountManager action,
 * such as requestMethod's cache clearing, on a background pool and waits up to the shared timeout.
 * setTimeout changes that timeout for every later request, and both paths report failures as
 * AuthException.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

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

    /**
     * Volatile so that a timeout set on one thread is seen by requests started on other threads;
     * defaults to 30 000 ms.
     */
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

    /**
     * The token of {@code scope} for the account, from the account service's authenticator; blocks,
     * so never call it on the main thread. A token that needs the user's consent first fails with
     * UserRecoverableAuthException.
     */
    public static String getToken(Context context, Account account, String scope, Bundle options)
            throws IOException, AuthException {
        try {
            // getResult blocks until the authenticator answers. With notifyAuthFailure false, the
            // result holds an intent instead of a token when the user must act, and the null check
            // below turns that case into an error.
            Bundle result = AccountManager.get(context)
                    .getAuthToken(account, scope, options, false, null, null).getResult();
            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
            if (token == null) {
                throw new UserRecoverableAuthException("The account needs the user's consent for " + scope);
            }
            return token;
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new AuthException("Token request failed", e);
        }
    }

    /** Runs {@code method} for {@code request} on the account service and waits for it. */
    public static void requestToken(Context context, BiConsumer<AccountManager, TokenRequest> method,
            TokenRequest request) throws AuthException, InterruptedException {
        AccountManager accounts = AccountManager.get(context);
        try {
            // runAsync uses the common fork-join pool, and get waits at most the timeoutMillis
            // read at this moment, for example 30 000 ms by default. An action that times out is
            // not cancelled and may still finish later.
            CompletableFuture.runAsync(() -> method.accept(accounts, request))
                    .get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so that the AuthException's cause is the action's own
            // failure.
            throw new AuthException("Token request failed", e.getCause());
        } catch (TimeoutException e) {
            throw new AuthException("Token request timed out", e);
        }
    }
}
