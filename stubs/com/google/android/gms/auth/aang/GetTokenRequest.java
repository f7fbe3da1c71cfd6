package com.google.android.gms.auth.aang;

import android.net.Network;

import java.util.List;

/**
 * Stand-in for the services library's GetTokenRequest: asks for a token of one account, for one
 * kind of scope list (OAuth2 scopes, web login URLs, client login scopes or token-id scopes).
 */
public class GetTokenRequest {

    public final GoogleAccount account;
    public final String accountId;
    public final List<String> oauth2Scopes;
    public final List<String> webLoginUrls;
    public final List<String> clientLoginScopes;
    public final List<String> oauth2TokenIdScopes;
    public final int delegationType;
    public final String delegateeUserId;
    public final boolean forceRefresh;
    public final String authority;
    public final String callerPackageName;
    public final boolean suppressProgressScreen;
    public final Network network;
    public final boolean useNewExceptions;
    public final int clientVersion;

    public GetTokenRequest(GoogleAccount account, String accountId, List<String> oauth2Scopes,
            List<String> webLoginUrls, List<String> clientLoginScopes, List<String> oauth2TokenIdScopes,
            int delegationType, String delegateeUserId, boolean forceRefresh, String authority,
            String callerPackageName, boolean suppressProgressScreen, Network network,
            boolean useNewExceptions, int clientVersion) {
        this.account = account;
        this.accountId = accountId;
        this.oauth2Scopes = oauth2Scopes;
        this.webLoginUrls = webLoginUrls;
        this.clientLoginScopes = clientLoginScopes;
        this.oauth2TokenIdScopes = oauth2TokenIdScopes;
        this.delegationType = delegationType;
        this.delegateeUserId = delegateeUserId;
        this.forceRefresh = forceRefresh;
        this.authority = authority;
        this.callerPackageName = callerPackageName;
        this.suppressProgressScreen = suppressProgressScreen;
        this.network = network;
        this.useNewExceptions = useNewExceptions;
        this.clientVersion = clientVersion;
    }
}
