package unnamed;

import java.util.Map;

/** Provides a map of bindings. */
public interface MapProvider extends DependencyProvider<Map> {
}
