package unnamed;

/** Handles the events of a card's views: binds their logged elements and logs interactions. */
public interface CardEvents extends ElementBinder {
}
