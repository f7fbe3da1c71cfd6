/*
 * Two mutable counters with no logic; both start at 0 until the parse writes them.
 */
package unnamed;

/** What a {@link PooledBuffer}'s parse has found so far: its status and frame count. */
public final class ReaderState {
    public int status;
    public int frameCount;
}
