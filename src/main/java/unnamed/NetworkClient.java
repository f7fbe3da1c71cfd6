/*
 * Groups what network calls need: the app context, a Provider2 for the channel, and the
 * ListeningExecutor the calls run on. All three are final and set once at construction.
 */
package unnamed;

import android.content.Context;

/**
 * The network calls' client: the app context, the channel's provider (asked on first use) and the
 * executor that the calls run on.
 */
public final class NetworkClient {
    public final Context context;
    public final Provider2 channelProvider;
    public final ListeningExecutor executor;

    public NetworkClient(Context context, Provider2 channelProvider, ListeningExecutor executor) {
        this.context = context;
        this.channelProvider = channelProvider;
        this.executor = executor;
    }
}
