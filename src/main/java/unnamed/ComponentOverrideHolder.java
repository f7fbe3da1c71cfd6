package unnamed;

/**
 * Static getters always read through INSTANCE.
 */
public final class ComponentOverrideHolder implements ConfigProvider2 {
  public static final ComponentOverrideHolder INSTANCE = new ComponentOverrideHolder();
  private final ConfigProvider2 flags;

  public ComponentOverrideHolder() {
    this.flags = new ConfigHolder(new ComponentOverrideFlags());
  }

  public static String getComponentId() {
    return INSTANCE.get().getComponentId();
  }

  public static String getComponentName() {
    return INSTANCE.get().getComponentName();
  }

  @Override
  public final ComponentOverrides get() {
    // The cast relies on flags being the ConfigHolder built in the constructor.
    return (ComponentOverrides) ((ConfigHolder) flags).value;
  }
}
