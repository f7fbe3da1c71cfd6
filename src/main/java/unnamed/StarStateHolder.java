/*
 * Keeps one StarState reference for a view to share.
 */
package unnamed;

/** Holds the starred state of the issue that a view shows. */
public final class StarStateHolder {
    public final StarState state;

    public StarStateHolder(StarState state) {
        this.state = state;
    }
}
