/*
 * A holder that cannot be instantiated, with one raw AtomicReference that stays empty until
 * package code sets it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The executor that the process shares, once one is set. */
public final class SharedExecutors {
    static final AtomicReference reference = new AtomicReference();

    private SharedExecutors() {
    }
}
