/*
 * Card with no members of its own, built through Card's no-argument constructor.
 */
package unnamed;

public final class PlaceholderCard extends Card {


}
