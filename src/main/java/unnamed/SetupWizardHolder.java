/*
 * A singleton that wraps SetupWizardFlagsImpl in a ConfigHolder. Its static helper answers with
 * the defer-consent v2 switch.
 */
package unnamed;

public final class SetupWizardHolder implements ConfigProvider2{

    public static final SetupWizardHolder instance = new SetupWizardHolder();

    /**
     * Reads the defer-consent v2 flag, whose default is false, and not the plain collect flag.
     */
    public static boolean isSetupWizardBugreportEnabled() {
        return SetupWizardHolder.instance.get().isCollectSetupWizardBugreportDeferConsentV2Enabled();
    }

    private final ConfigProvider2 delegate;

    @Override
    public final SetupWizardFlags get() {
        return (SetupWizardFlags) ((ConfigHolder) delegate).value;
    }

    public SetupWizardHolder() {
        SetupWizardFlagsImpl obj = new SetupWizardFlagsImpl();
        this.delegate = new ConfigHolder(obj);
    }

}
