/*
 * A singleton that creates PasskeysFlagsImpl once and returns it from a ConfigHolder; the cast in
 * get requires that wrapper type.
 */
package unnamed;

public final class PasskeysFlagsHolder implements ConfigProvider2 {

    public static final PasskeysFlagsHolder instance = new PasskeysFlagsHolder();

    @Override
    public final PasskeysFlags get() {
        return (PasskeysFlags) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public PasskeysFlagsHolder() {
        PasskeysFlagsImpl flags = new PasskeysFlagsImpl();
        this.delegate = new ConfigHolder(flags);
    }
}
