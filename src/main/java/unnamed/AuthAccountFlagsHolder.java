/*
 * A singleton that creates the flag implementation once, at class load, and hands it out through a
 * ConfigHolder wrapper.
 */
package unnamed;

public final class AuthAccountFlagsHolder implements ConfigProvider2 {

    public static final AuthAccountFlagsHolder instance = new AuthAccountFlagsHolder();

    @Override
    public final AuthAccountFlags get() {
        // Assumes delegate is the ConfigHolder set by the constructor; any other provider type
        // would throw ClassCastException here.
        return (AuthAccountFlags) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public AuthAccountFlagsHolder() {
        AuthAccountFlagsImpl flags = new AuthAccountFlagsImpl();
        this.delegate = new ConfigHolder(flags);
    }
}
