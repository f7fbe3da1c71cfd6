package unnamed;

/**
 * A drawing document of the markup engine, which can be saved as a snapshot and made again from
 * it.
 */
public interface MarkupDocument {

    /** The document's strokes as snapshot bytes. */
    byte[] toSnapshot();
}
