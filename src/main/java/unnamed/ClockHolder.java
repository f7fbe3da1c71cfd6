/*
 * Holds the last error time in an AtomicLong, so threads set and read it without locks; it starts
 * at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Remembers when the last error happened, as SystemClock.elapsedRealtime() milliseconds. */
public final class ClockHolder {
    public final AtomicLong lastErrorElapsedTime = new AtomicLong();
}
