/*
 * Gathers the values one survey session needs into final fields set only by the constructor, so a
 * session cannot change after it is made.
 */
package unnamed;

import android.content.Context;

/**
 * One session of a survey client: the context, the survey's trigger id, the API key and the
 * account it runs for, and the source it was made from.
 */
public final class ClientSession {
    public final Context context;
    public final String triggerId;
    public final String apiKey;
    public final String accountName;
    public final Object source;

    /**
     * Arguments follow field order; triggerId, apiKey and accountName are all strings, so a swap
     * among them still compiles.
     */
    public ClientSession(Context context, String triggerId, String apiKey, String accountName, Object source) {
        this.context = context;
        this.triggerId = triggerId;
        this.apiKey = apiKey;
        this.accountName = accountName;
        this.source = source;
    }
}
