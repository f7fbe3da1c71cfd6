/*
 * Supplies CujConfig on demand by forwarding each get call to the app component, keeping no state
 * itself.
 */
package unnamed;

public final class ConfigProvider
  implements DependencyProvider<CujConfig>
{
  private final AppComponent component;
  
  public ConfigProvider(AppComponent paramAppComponent)
  {
    this.component = paramAppComponent;
  }
  
  @Override
  public final CujConfig get()
  {
    return this.component.getCujConfig();
  }
}
