/*
 * Computes each frame from a fraction and the sweep count c; d is only stored here, and a never
 * reads it.
 */
package unnamed;

/**
 * Drives a looping progress ring: each sweep grows the arc's head by most of a turn, then pulls
 * its tail after it, while the whole ring turns. c counts the finished sweeps, d asks the loop to
 * restart once.
 */
public final class any {
    /** How much of a turn the arc's head runs ahead of its tail in one sweep. */
    private static final float MAX_SWEEP = 0.8f;

    public float c;
    public boolean d;
    /** The turn of the whole ring, in degrees. */
    public float groupRotation;

    /**
     * Sets the ring to the point {@code fraction} (0 to 1) of the current sweep: the head moves in
     * the first half, the tail in the second. With {@code repeat} the sweep is taken as complete.
     */
    public void a(float fraction, anx ring, boolean repeat) {
        float f = repeat ? 1.0f : fraction;
        if (f < 0.5f) {
            // Example: f 0.25 moves the head to startingEnd + 0.4; from f 0.5 the else branch
            // takes over.
            ring.endTrim = ring.startingEnd + MAX_SWEEP * (f * 2.0f);
        } else {
            ring.endTrim = ring.startingStart + MAX_SWEEP;
            // Example: f 0.75 sets the tail to startingStart + 0.4, half of MAX_SWEEP, and at f 1
            // the tail reaches startingStart + 0.8.
            ring.startTrim = ring.startingStart + MAX_SWEEP * ((f - 0.5f) * 2.0f);
        }
        ring.rotation = ring.startingRotation + 0.25f * f;
        // Example: c 2 and f 0.5 give 216 × 2.5 = 540 degrees.
        groupRotation = 216.0f * (c + f);
    }
}
