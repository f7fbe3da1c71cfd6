/*
 * Wraps an OptionalValue that holds the trailing image or nothing; it is set once.
 */
package unnamed;

/** The image that a card may show at the end of its title row (a {@link CardImage}, if any). */
public final class TrailingImage {
    public final OptionalValue image;

    public TrailingImage(OptionalValue image) {
        this.image = image;
    }
}
