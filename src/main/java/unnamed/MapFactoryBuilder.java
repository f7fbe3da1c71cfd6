/*
 * Exposes its LinkedHashMap directly; putting a key again keeps its first position but takes the
 * new value.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Collects the entries of a map binding, in the order they are put, for a map factory. */
public final class MapFactoryBuilder {
  public final LinkedHashMap map = new LinkedHashMap();
}
