package unnamed;

/** Keeps the visual elements that an {@link ElementResolver} looks up. */
public final class ElementStore {
}
