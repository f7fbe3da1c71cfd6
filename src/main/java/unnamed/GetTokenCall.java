/*
 * A Callable that builds account-service options and a scope string from a GetTokenRequest, then
 * fetches one token with AuthTokenHelper.getToken using the client's context. The token type is
 * chosen in this order: OAuth2 scopes, web login URLs, OAuth2 token id scopes, then client-login
 * scopes.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;

import com.google.android.gms.auth.aang.GetTokenRequest;
import com.google.android.gms.auth.aang.GetTokenResponse;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches the token that a {@link GetTokenRequest} asks for from the account service, for the
 * request's account, and answers it as a {@link GetTokenResponse}.
 */
public final class GetTokenCall implements Callable<Object> {
    private final SurveyClient client;
    private final GetTokenRequest request;

    /**
     * kind is not used; client must be a SurveyClient or the cast throws.
     */
    public GetTokenCall(Object client, GetTokenRequest request, int kind) {
        this.client = (SurveyClient) client;
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        Bundle options = new Bundle();
        if (request.callerPackageName != null) {
            options.putString(AuthConstants.PACKAGE_NAME_KEY, request.callerPackageName);
        }
        // Every request uses the "com.google" account type, with request.account.c as the name.
        Account account = new Account(request.account.c, "com.google");
        return new GetTokenResponse(AuthTokenHelper.getToken(client.context, account, scope(), options));
    }

    /** The scope string of the request's one token type. */
    private String scope() {
        // The first non-null list wins: oauth2Scopes ["a", "b"] give "oauth2:a b" even if the
        // other lists are set. With all three null, clientLoginScopes are joined with no prefix,
        // so that list must then be non-null for String.join.
        if (request.oauth2Scopes != null) {
            return "oauth2:" + join(request.oauth2Scopes);
        }
        if (request.webLoginUrls != null) {
            return "weblogin:" + join(request.webLoginUrls);
        }
        if (request.oauth2TokenIdScopes != null) {
            return "audience:server:client_id:" + join(request.oauth2TokenIdScopes);
        }
        return join(request.clientLoginScopes);
    }

    private static String join(List<String> scopes) {
        return String.join(" ", scopes);
    }
}
