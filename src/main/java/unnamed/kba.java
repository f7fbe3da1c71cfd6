/*
 * Collector callback; compare its result with jsk.COROUTINE_SUSPENDED by identity before going on.
 */
package unnamed;

/**
 * Takes the values of a flow one at a time: {@link #cS} returns {@link jqr#a} when the value is
 * handled, or {@link jsk#COROUTINE_SUSPENDED} when it goes on later through the continuation.
 */
public interface kba {
    Object cS(Object value, jsd continuation);
}
