/*
 * Has no state, so every instance behaves the same whatever the constructor is given.
 */
package unnamed;

/** How a tag group lays out its tags; the argument only selects the default layout. */
public final class TagBuilder {
    public TagBuilder(Object unused) {
    }
}
