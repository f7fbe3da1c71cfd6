/*
 * Exposes one boolean flag with a false default. The flag is created once, at class load, from a
 * flag builder over a fixed package namespace, and the getter unboxes its current value.
 */
package unnamed;

public final class RuntimePropertiesFlags implements RuntimePropertiesConfig {

    public static final Flag setRuntimePropertiesEnabledFlag;

    @Override
    public final boolean isRuntimePropertiesEnabled() {
        return (Boolean) setRuntimePropertiesEnabledFlag.get();
    }

    static {
        Flag flag = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).configure().withDefaults().booleanFlag("SetRuntimeProperties__enabled", false);
        setRuntimePropertiesEnabledFlag = flag;
    }

    public RuntimePropertiesFlags() {
    }
}
