/*
 * Single-method callback whose apply may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** Computes a stored value's replacement from its current value (null when none is stored). */
public interface UpdateFunction {
    Object apply(Object current) throws IOException;
}
