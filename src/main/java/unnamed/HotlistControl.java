/*
 * Offers static access to three hotlist ids through the shared INSTANCE, which wraps a
 * HotlistFlagsImpl in a ConfigHolder. The other ids, the rules proto and the completeness switch
 * can be reached only through getConfig(). Each call to getConfig() casts the held value to
 * HotlistFlags.
 */
package unnamed;

public final class HotlistControl implements ConfigProvider2 {
    public static final HotlistControl INSTANCE = new HotlistControl();
    private final ConfigProvider2 flags;

    public HotlistControl() {
        HotlistFlagsImpl impl = new HotlistFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    public static long getApcBugreportHotlistId() {
        HotlistControl provider = INSTANCE;
        return provider.getConfig().getApcBugreportHotlistId();
    }

    public static long getUserExperienceImpactHotlistId() {
        HotlistControl provider = INSTANCE;
        return provider.getConfig().getUserExperienceImpactHotlistId();
    }

    public static long getUserRebootIssueHotlistId() {
        HotlistControl provider = INSTANCE;
        return provider.getConfig().getUserRebootIssueHotlistId();
    }

    @Override
    public final HotlistFlags getConfig() {
        // The field is assigned only in the constructor and always to a ConfigHolder, so the outer
        // cast holds.
        return (HotlistFlags) ((ConfigHolder) this.flags).value;
    }
}
