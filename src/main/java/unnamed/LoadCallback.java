/*
 * Each method returns a boolean that says whether the callback handled the outcome.
 */
package unnamed;

/** Told on the main thread how an image load ended; returns whether it handled the outcome. */
public interface LoadCallback {
    boolean onLoadFailed(LoadError loadError);

    boolean onResourceReady(Object resource);
}
