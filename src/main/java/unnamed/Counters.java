/*
 * One shared AtomicInteger, so increments and reads from many threads need no lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** A process-wide counter, read as the consumers of {@link DispatchRunnable} kinds 16 to 18 run. */
public final class Counters {
    public static final AtomicInteger counter = new AtomicInteger();

    private Counters() {
    }
}
