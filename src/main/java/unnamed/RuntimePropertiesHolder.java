/*
 * A singleton that wraps RuntimePropertiesFlags in a ConfigHolder at class load. get returns it
 * through a cast that requires that wrapper.
 */
package unnamed;

public final class RuntimePropertiesHolder implements ConfigProvider2 {

    public static final RuntimePropertiesHolder instance = new RuntimePropertiesHolder();

    @Override
    public final RuntimePropertiesConfig get() {
        return (RuntimePropertiesConfig) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public RuntimePropertiesHolder() {
        RuntimePropertiesFlags obj = new RuntimePropertiesFlags();
        this.delegate = new ConfigHolder(obj);
    }
}
