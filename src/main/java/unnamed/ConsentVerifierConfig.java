/*
 * Builds the consent verifier client once, at class load, from options that have a fixed source
 * and no added scopes. The volatile cachedValue starts null.
 */
package unnamed;

public final class ConsentVerifierConfig {

    private static final ConfigOptions clientConfig;
    public static final ClientApi consentVerifierClient;
    public static volatile String cachedValue;

    private ConsentVerifierConfig() {
    }

    static {
        ConfigOptionsBuilder builder = new ConfigOptionsBuilder(new ConfigSource(16));
        clientConfig = builder.build();

        consentVerifierClient = new ClientApi("com.google.android.libraries.consentverifier",
                (Object) clientConfig);
        cachedValue = null;
    }
}
