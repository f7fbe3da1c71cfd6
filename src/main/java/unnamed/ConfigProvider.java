package unnamed;

public final class ConfigProvider
  implements DependencyProvider
{
  private final AppComponent component;
  
  public ConfigProvider(AppComponent paramAppComponent)
  {
    this.component = paramAppComponent;
  }
  
  /**
   * Each call asks the component again. Nothing is cached here.
   */
  @Override
  public final CujConfig provide()
  {
    return this.component.getCujConfig();
  }
}
