/*
 * Unchecked exception with a fixed message and no cause.
 */
package unnamed;

/** Thrown when a value matches none of the branches that handle it. */
public final class jqe extends RuntimeException {
    public jqe() {
        super("No branch matched the value");
    }
}
