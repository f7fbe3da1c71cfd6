/*
 * A no-argument source of untyped values; callers cast what get returns.
 */
package unnamed;

/** Hands out a value when asked. */
public interface Supplier2 {
    Object get();
}
