/*
 * Builds one shared client configuration when the class loads. An options builder gets a source
 * and an auth scope, is built once, and is wrapped in the public client that the account flag
 * classes read.
 */
package unnamed;

public final class AuthAccountClientConfig {

    private static final ConfigOptions clientConfig;
    public static final ClientApi authAccountClient;
    public static volatile String cachedAccountName;

    private AuthAccountClientConfig() {
    }

    static {
        ConfigOptionsBuilder builder = new ConfigOptionsBuilder(new ConfigSource(14));
        builder.addScope(new AuthScope("ANDROID_AUTH"));

        clientConfig = builder.build();
        authAccountClient = new ClientApi("com.google.android.gms.auth_account_client",
                (Object) clientConfig);
        cachedAccountName = null;
    }
}
