/*
 * Has a single method, so an implementation can be a lambda that takes the item to show.
 */
package unnamed;

/** Shows an item. */
public interface Presenter {
    void present(Item item);
}
