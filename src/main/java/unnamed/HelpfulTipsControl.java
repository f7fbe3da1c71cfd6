/*
 * Gives static access to the helpful-tips flags through the shared CONFIG_PROVIDER instance, which
 * wraps a HelpfulTipsFlagsImpl in a ConfigHolder. Only the form-type instruction tip has a static
 * shortcut; the other three tips need getConfig().
 */
package unnamed;

public final class HelpfulTipsControl implements ConfigProvider2 {
    public static final HelpfulTipsControl CONFIG_PROVIDER = new HelpfulTipsControl();
    private final ConfigProvider2 flags;

    public HelpfulTipsControl() {
        HelpfulTipsFlagsImpl impl = new HelpfulTipsFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    public static boolean shouldShowFormTypeInstructionTip() {
        HelpfulTipsControl provider = CONFIG_PROVIDER;
        return provider.getConfig().shouldShowFormTypeInstructionTip();
    }

    @Override
    public final HelpfulTipsFlags getConfig() {
        return (HelpfulTipsFlags) ((ConfigHolder) this.flags).value;
    }
}
