/*
 * A one-method callback for freeing held resources when the engine view is released.
 */
package unnamed;

/** Holds something that must be let go of when the engine view is released. */
public interface Releasable {
    void release();
}
