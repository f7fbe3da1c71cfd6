/*
 * Names the two shapes a thumbnail can be cut to: a circle or a rounded square.
 */
package unnamed;

/** The shape that a thumbnail is cut to. */
public enum ThumbnailShape {
    CIRCLE,
    ROUNDED_SQUARE
}
