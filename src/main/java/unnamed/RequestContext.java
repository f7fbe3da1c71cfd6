/*
 * Context wrapper that holds request-wide dependencies: pools, a list, a transcode map and
 * settings. It builds two objects only on demand. The registry comes from the supplied factory
 * through LazySupplier when getRegistry is called. OptionsHolder is created on the first
 * getOptions call.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public final class RequestContext extends ContextWrapper {

  static final ComponentFactory DEFAULT_FACTORY = new DefaultComponentFactory();

  public final ByteArrayPool engine;
  public final List registries;
  public final Map transcodeMap;
  public final ArrayPool arrayPool;
  public final ContextSettings settings;
  public final int poolSize;

  private final Supplier2 lazyRegistry;

  private OptionsHolder options;

  public RequestContext(
      Context context,
      ByteArrayPool engine,
      Supplier2 registryFactory,
      Map defaultTranscodeMap,
      List defaultOptionsFactories,
      ArrayPool arrayPool,
      ContextSettings settings) {
    // Wraps the application context rather than the given one, so this object keeps no reference
    // to a shorter-lived context such as an activity.
    super(context.getApplicationContext());
    this.engine = engine;
    this.registries = defaultOptionsFactories;
    this.transcodeMap = defaultTranscodeMap;
    this.arrayPool = arrayPool;
    this.settings = settings;
    // Fixed at 4 whatever the arguments.
    this.poolSize = 4;
    this.lazyRegistry = new LazySupplier(registryFactory);
  }

  public Registry getRegistry() {
    return (Registry) lazyRegistry.get();
  }

  /**
   * Synchronized, so concurrent first calls create only one holder. init runs before the holder is
   * stored, so no caller ever gets an uninitialised one.
   */
  public synchronized OptionsHolder getOptions() {
    if (options == null) {
      OptionsHolder localOptions = new OptionsHolder();
      localOptions.init();
      options = localOptions;
    }
    return options;
  }
}
