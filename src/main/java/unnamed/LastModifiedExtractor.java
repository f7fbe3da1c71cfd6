/*
 * Reads the lastModified field of a FileInfo as a long; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.ToLongFunction;

public final class LastModifiedExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((FileInfo) obj).lastModified;
    }
}
