/*
 * A provider that builds a ServerEndpointManager from whatever Context the injected provider
 * yields. Nothing is cached, so each get makes a new manager.
 */
package unnamed;

import android.content.Context;

/** Builds the server endpoint manager from the application context, a new one on each get(). */
public final class ServerEndpointManagerFactory implements Provider<ServerEndpointManager> {
    private final Provider2<Context> contextProvider;

    public ServerEndpointManagerFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ServerEndpointManager get() {
        // The context provider is queried on every get, not once at construction.
        return new ServerEndpointManager(contextProvider.get());
    }
}
