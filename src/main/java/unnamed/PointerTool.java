/*
 * Inserting a constant shifts the ordinal of every later one; e.g. a new constant before BRUSH
 * moves HAND from 11 to 12.
 */
package unnamed;

/**
 * The tool under the pointer over the drawing engine's view, which picks its pointer icon. The
 * order matters: {@link PointerIconUpdater} picks the system icon by ordinal.
 */
public enum PointerTool {
    ARROW,
    /** Drawn as a circle of the brush's color and size. */
    BRUSH,
    CROSSHAIR,
    GRAB,
    GRABBING,
    PAN,
    RESIZE_HORIZONTAL,
    RESIZE_VERTICAL,
    RESIZE_TOP_RIGHT_DIAGONAL,
    RESIZE_TOP_LEFT_DIAGONAL,
    TEXT,
    HAND
}
