package unnamed;

/** A source of one color role of a card (its background or a palette). */
public interface ColorSource {
}
