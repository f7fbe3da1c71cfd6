/*
 * A one-method callback that receives a successful result as a plain Object.
 */
package unnamed;

/**
 * Receives the result of a {@link ResultSource} that succeeded.
 */
public interface Consumer2 {
    void accept(Object result);
}
