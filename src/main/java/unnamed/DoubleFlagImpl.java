/*
 * Reads a double from one FlagValue, built once from the auth account client's name and options.
 */
package unnamed;

public final class DoubleFlagImpl implements DoubleFlag {

    @Deprecated
    public static final FlagValue doubleValueFlag;

    @Override
    public final double getValue() {
        // Unboxing a null Double here would throw NullPointerException.
        return (Double) doubleValueFlag.get();
    }

    static {
        FlagValue flagValue = new DoubleFlagValue(
                AuthAccountClientConfig.authAccountClient.name,
                (ConfigOptions) AuthAccountClientConfig.authAccountClient.options);

        doubleValueFlag = flagValue;
    }
}
