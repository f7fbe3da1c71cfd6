package unnamed;

/** The object that an {@link ActionFactory} of a kind other than 0 or 1 makes: it holds nothing. */
final class FallbackAction {
}
