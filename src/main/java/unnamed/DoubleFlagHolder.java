/*
 * A singleton that wraps one DoubleFlagImpl in a ConfigHolder. get unwraps it with a cast that
 * requires the ConfigHolder the constructor stores.
 */
package unnamed;

public final class DoubleFlagHolder implements ConfigProvider2 {

    public static final DoubleFlagHolder instance = new DoubleFlagHolder();

    @Override
    public final DoubleFlag get() {
        return (DoubleFlag) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public DoubleFlagHolder() {
        DoubleFlagImpl flag = new DoubleFlagImpl();
        this.delegate = new ConfigHolder(flag);
    }
}
