/*
 * Holds the main-thread flag and a private copy of the initializer map.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The start-up initializers by kind. Application.onCreate runs them once, in InitializerType
 * order, and then drops the map.
 */
public final class InitializerRegistry {
    /** Whether the initializers must run on the main thread. */
    public final boolean checkThread;
    public Map<InitializerType, Initializer> initializers;

    public InitializerRegistry(boolean checkThread, Map<InitializerType, Initializer> initializers) {
        this.checkThread = checkThread;
        // Copying into an EnumMap keeps iteration in InitializerType declaration order, whatever
        // map the caller passed, and later changes to the caller's map do not reach this one.
        this.initializers = new EnumMap<>(InitializerType.class);
        this.initializers.putAll(initializers);
    }
}
