/*
 * Owns one ViewObserver, made with the holder and never replaced.
 */
package unnamed;

/** Holds the observer of a view's first draw. */
public final class ViewObserverHolder {
    public final ViewObserver observer = new ViewObserver();
}
