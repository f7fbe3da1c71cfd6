/*
 * Compared by identity (==) with a step's return value, as jsr and kew callers do.
 */
package unnamed;

/** The marker that a suspending step returns when it will be resumed later instead. */
public enum jsk {
    COROUTINE_SUSPENDED
}
