/*
 * Extends aey, so an owner of saved state also supplies an afe lifecycle.
 */
package unnamed;

/** An owner of a saved-state registry ({@link #P}), which follows the owner's lifecycle. */
public interface amr extends aey {
    amq P();
}
