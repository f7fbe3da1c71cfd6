/*
 * A single volatile flag, so a write on one thread is seen by reads on another without locking.
 */
package unnamed;

/** Whether the front layer's pass was attached since the buffered layer's last one. */
public final class FrameState {
    public volatile boolean ready;
}
