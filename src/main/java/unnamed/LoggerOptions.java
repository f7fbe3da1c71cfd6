/*
 * Holds one flag, which DEFAULT sets to false; the class keeps no other state or behavior.
 */
package unnamed;

/** How an {@link EventLogger} sends its events; {@link #DEFAULT} sends them as they come. */
public final class LoggerOptions {
    public static final LoggerOptions DEFAULT = new LoggerOptions(false);

    /** Whether events wait to be sent in batches. */
    public final boolean batched;

    public LoggerOptions(boolean batched) {
        this.batched = batched;
    }
}
