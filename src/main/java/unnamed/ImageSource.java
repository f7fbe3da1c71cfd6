package unnamed;

/** Where a card's image comes from: a drawable or a drawable resource. */
public interface ImageSource {
}
