/*
 * Supplies the session as an untyped Object, so callers cast it to the type they expect.
 */
package unnamed;

/** Gives the current card session that card requests are dispatched in. */
public interface SessionProvider {
    Object getSession();
}
