/*
 * Wraps a map of providers and, on each get, calls every provider in the map's iteration order,
 * returning the results as a new read-only map.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map binding whose values are got from their providers each time the map is asked for. */
public final class MapFactory implements Provider<Map> {
  private final Map<Object, Provider2> providers;

  public MapFactory(Map providers) {
    this.providers = providers;
  }

  @Override
  public Map get() {
    Map values = new LinkedHashMap();
    for (Map.Entry<Object, Provider2> entry : providers.entrySet()) {
      values.put(entry.getKey(), entry.getValue().get());
    }
    // A new map is built on each call, so one result never changes with a later call.
    return Collections.unmodifiableMap(values);
  }
}
