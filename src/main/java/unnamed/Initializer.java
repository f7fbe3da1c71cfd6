/*
 * Contract for one start-up step, with a produced value that implementations may override.
 */
package unnamed;

/** One step of the app's start-up, run once from Application.onCreate. */
public interface Initializer {
    void initialize();

    /** The value that this step makes, when it makes one; none by default. */
    default OptionalValue getOptionalValue() {
        return OptionalValue.fromNullable(null);
    }
}
