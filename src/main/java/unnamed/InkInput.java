/*
 * Pooled pointer samples for the drawing engine, plus helpers that derive a tool id from a
 * MotionEvent and wrap angles into one turn. InkEngine.addInput copies what it needs from a sample
 * and then releases it.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * One pointer sample for the drawing engine: where and when, with which tool, and the input flags
 * (1 in contact, 8 down, 16 up, 128 cancel, 0x400 eraser). Samples come from and go back to
 * {@link #POOL}.
 */
public final class InkInput {
    public static final LoggerFactory LOGGER =
        LoggerFactory.forClassName("com/google/research/ink/core/shared/Input");
    public static final ExecutorPool POOL = new ExecutorPool(InkInput::new, "Input Pool");

    public int toolId;
    public int pointerId;
    public int flags;
    public double timeSeconds;
    public float x;
    public float y;
    public float pressure;
    public float tilt;
    public float orientation;

    /** The tool of the pointer: its tool type, on the device that reported it. */
    public static int toolIdOf(MotionEvent event, int pointerIndex) {
        // Device id goes in the bits above the lowest 8 and tool type in the lowest 8: device 3
        // with tool type 2 gives (3 << 8) | 2 = 770.
        return (event.getDeviceId() << 8) | event.getToolType(pointerIndex);
    }

    /** The angle in radians, brought into [0, 2π). */
    public static float normalizeAxis(float angle) {
        double fullTurn = 2 * Math.PI;
        // Java's % keeps the dividend's sign, so a negative remainder gets one full turn added:
        // −π/2 becomes about 4.712.
        double normalized = angle % fullTurn;
        return (float) (normalized < 0 ? normalized + fullTurn : normalized);
    }
}
