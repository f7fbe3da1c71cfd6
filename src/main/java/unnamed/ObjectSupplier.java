/*
 * A single-method interface, so a lambda can supply the pool's new objects.
 */
package unnamed;

/** Makes a new object each time it is asked, for a pool to hand out. */
public interface ObjectSupplier {
    Object get();
}
