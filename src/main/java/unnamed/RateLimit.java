/*
 * Keeps nothing from its argument, so an instance carries no state of its own.
 */
package unnamed;

/** An option attached to an UpdateRequest; the byte[] argument only marks the constructor. */
public final class RateLimit {
    public RateLimit(byte[] marker) {
    }
}
