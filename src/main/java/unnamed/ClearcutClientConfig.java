/*
 * Creates the shared clearcut client once, at class load, from options built with a fixed source
 * and four scope names. cachedSource starts null and is volatile, so a write from one thread is
 * seen by readers on other threads.
 */
package unnamed;

public final class ClearcutClientConfig {

    private static final ConfigOptions clientConfig;
    public static final ClientApi clearcutClient;
    public static volatile String cachedSource;

    private ClearcutClientConfig() {
    }

    static {
        ConfigOptionsBuilder builder = new ConfigOptionsBuilder(new ConfigSource(15));
        // List.of returns an immutable list and rejects null elements.
        java.util.List<String> set = java.util.List.of("METALOG_COUNTERS", "CLEARCUT_LOG_LOSS",
                "CLEARCUT_FUNNEL", "CLEARCUT_BACKSTOP");
        builder.addScope(set);
        clientConfig = builder.build();

        clearcutClient = new ClientApi("com.google.android.gms.clearcut_client",
                (Object) clientConfig);
        cachedSource = null;
    }
}
