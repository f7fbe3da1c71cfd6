/*
 * A stateless clamp of touch pressure into 0..1; the context is not used.
 */
package unnamed;

import android.content.Context;

/**
 * Maps a finger's pressure, as the touch screen reports it, to the engine's range of 0 to 1:
 * screens report pressure on their own scales, some above 1.
 */
public final class PressureMapper {
    public PressureMapper(Context context) {
    }

    /**
     * Clamps rather than rescales: 1.4 becomes 1.0, -0.1 becomes 0.0, and 0.6 passes through
     * unchanged.
     */
    public float map(float pressure) {
        return NumberUtils.clamp(pressure, 0.0f, 1.0f);
    }
}
