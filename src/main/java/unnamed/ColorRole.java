/*
 * Declaration order sets the ordinals: PRIMARY is 0 and SURFACE_CONTAINER_LOWEST is 3.
 */
package unnamed;

/** The theme color that a piece of card text or a card surface is drawn in. */
public enum ColorRole {
  PRIMARY,
  ON_SURFACE,
  ON_SURFACE_VARIANT,
  SURFACE_CONTAINER_LOWEST
}
