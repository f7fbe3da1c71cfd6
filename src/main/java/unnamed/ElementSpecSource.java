package unnamed;

/** Where the specs of the visual elements come from. */
public final class ElementSpecSource {
}
