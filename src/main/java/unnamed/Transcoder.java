/*
 * Single-method conversion from one resource object to another, typed as Object in and Object out.
 */
package unnamed;

/** Turns a resource of one class into a resource of another. */
public interface Transcoder {
    Object transcode(Object resource);
}
