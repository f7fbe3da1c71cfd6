/*
 * The lookup side of the container: setOf returns every registration for a class.
 */
package unnamed;

import java.util.Set;

/**
 * The container that components are built from: it hands out the registered components of a type.
 */
public interface ComponentSource {
    Set setOf(Class type);
}
