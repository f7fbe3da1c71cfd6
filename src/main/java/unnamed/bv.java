package unnamed;

/**
 * The transition support of fragments that the transition library adds; {@link
 * TransitionSupportLoader} looks it up by name.
 */
public abstract class bv {
}
