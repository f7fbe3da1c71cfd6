/*
 * Builds the sync client once, at class load, from options that have a fixed source and two scope
 * names. The volatile cachedValue starts null.
 */
package unnamed;

public final class MdiSyncConfig {

    private static final ConfigOptions clientConfig;
    public static final ClientApi mdiSyncClient;
    public static volatile String cachedValue;

    private MdiSyncConfig() {
    }

    static {
        ConfigOptionsBuilder builder = new ConfigOptionsBuilder(new ConfigSource(18));
        // List.of yields an immutable list and rejects null elements.
        java.util.List<String> set = java.util.List.of(
                "MDI_SYNC_COMPONENTS_VERBOSE", "MDI_SYNC_COMPONENTS_GAIA");
        builder.addScope(set);
        clientConfig = builder.build();

        mdiSyncClient = new ClientApi("com.google.android.libraries.mdi.sync",
                (Object) clientConfig);
        cachedValue = null;
    }
}
