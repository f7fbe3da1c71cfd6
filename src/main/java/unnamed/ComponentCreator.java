/*
 * A factory callback: given the container, it returns one built component.
 */
package unnamed;

/** Builds one component from the container. */
public interface ComponentCreator {
    Object create(ComponentSource source);
}
