/*
 * The volatile field makes a write on one thread visible to later reads on other threads.
 */
package unnamed;

/** A value set from another thread and read later. */
public final class Holder {
    public volatile Object value;
}
