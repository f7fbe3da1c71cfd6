package unnamed;

/**
 * Returns the component's AccountHelper on each get(); nothing is cached here.
 */
public final class ConfigProvider implements Provider2 {
    private final ComponentHolder appComponent;
    public ConfigProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AccountHelper get() {
        return appComponent.accountHelper();
    }
}
