/*
 * Mutable state of one arc: any.a writes the trims and rotation each frame from the starting
 * values that e records.
 */
package unnamed;

/**
 * The arc of a looping progress ring: where it starts and ends (as fractions of a turn), how far
 * it is turned, and which of its colours it is drawn in.
 */
public final class anx {
    public float startTrim;
    public float endTrim;
    public float rotation;
    /** The arc and turn at the start of the current sweep. */
    public float startingStart;
    public float startingEnd;
    public float startingRotation;
    /**
     * Starts with a single opaque black colour, so f keeps colorIndex at 0 until colors is
     * replaced.
     */
    public int[] colors = new int[] {0xFF000000};
    public int colorIndex;
    public boolean showArrow;

    /** Shows or hides the arrow head at the arc's end. */
    public void c(boolean show) {
        showArrow = show;
    }

    /** Remembers the current arc and turn as the start of the next sweep. */
    public void e() {
        startingStart = startTrim;
        startingEnd = endTrim;
        startingRotation = rotation;
    }

    /** Moves on to the next colour, wrapping after the last. */
    public void f() {
        // With three colours, index 2 wraps to 0; an empty array makes the modulo throw
        // ArithmeticException.
        colorIndex = (colorIndex + 1) % colors.length;
    }

    /** Starts the next sweep from the arc's end: the remembered start moves up to it. */
    public void g() {
        startTrim = endTrim;
        startingStart = endTrim;
    }
}
