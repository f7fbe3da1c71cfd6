/*
 * Collects a token request's parts in public fields, and setProperties records which required
 * properties have been given. Each of the three setters here stores its value and ORs in its bit;
 * writing a field directly leaves its bit unset.
 */
package unnamed;

import android.net.Network;

import com.google.android.gms.auth.aang.GoogleAccount;

import java.util.List;

/**
 * The parts of a token request. {@code setProperties} has one bit per required property once it
 * is set: delegation type 1, handle notification 2, suppress progress screen 4, use new
 * exceptions 8, client version 16.
 */
public final class TokenRequestBuilder {
    public int setProperties;
    public GoogleAccount account;
    public List<String> oauth2Scopes;
    public List<String> webLoginUrls;
    public List<String> clientLoginScopes;
    public List<String> oauth2TokenIdScopes;
    public int delegationType;
    public String delegateeUserId;
    public String callerPackageName;
    public boolean suppressProgressScreen;
    public Network network;
    public boolean useNewExceptions;
    public int clientVersion;

    public void setDelegationType(int delegationType) {
        this.delegationType = delegationType;
        // Setting the delegation type and use new exceptions gives 1 | 8 = 9; setting the same
        // property twice leaves the mask unchanged.
        setProperties |= 1;
    }

    public int getDelegationType() {
        return delegationType;
    }

    public void setSuppressProgressScreen(boolean suppressProgressScreen) {
        this.suppressProgressScreen = suppressProgressScreen;
        setProperties |= 4;
    }

    public void setUseNewExceptions(boolean useNewExceptions) {
        this.useNewExceptions = useNewExceptions;
        setProperties |= 8;
    }
}
