/*
 * Holds the shared IDENTITY transcoder, which returns the very object it is given.
 */
package unnamed;

/** Shared transcoders. */
public final class Transcoders {
    /** For a resource that already has the wanted class: hands it on unchanged. */
    public static final Transcoder IDENTITY = resource -> resource;

    private Transcoders() {
    }
}
