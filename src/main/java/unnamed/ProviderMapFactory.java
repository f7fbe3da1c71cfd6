/*
 * Returns one read-only view of the provider map it was given, so every get() hands back that same
 * view and callers cannot change its entries.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** A map binding of the providers themselves, for callers that get each value when they need it. */
public final class ProviderMapFactory implements Provider<Map> {
  private final Map providers;

  public ProviderMapFactory(Map providers) {
    this.providers = Collections.unmodifiableMap(providers);
  }

  @Override
  public Map get() {
    return providers;
  }
}
