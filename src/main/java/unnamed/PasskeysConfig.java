/*
 * Builds the passkeys client once, at class load, with a FIDO auth scope. requiresConsent is set
 * on the builder before build() runs.
 */
package unnamed;

public final class PasskeysConfig {

    private static final ConfigOptions clientConfig;
    public static final ClientApi fidoClient;

    static {
        ConfigOptionsBuilder builder = new ConfigOptionsBuilder(
                new ConfigSource(17));
        builder.addScope(new AuthScope("FIDO"));
        builder.requiresConsent = true;
        clientConfig = builder.build();

        fidoClient = new ClientApi("com.google.android.gms.fido",
                (Object) clientConfig);
    }
}
