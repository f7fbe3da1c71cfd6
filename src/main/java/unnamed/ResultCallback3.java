/*
 * Single-method callback that takes a result as an Object.
 */
package unnamed;

/** Told of a result. */
public interface ResultCallback3 {
    void onResult(Object result);
}
