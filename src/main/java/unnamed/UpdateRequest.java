/*
 * Holds a fixed function and an options array that starts empty rather than null.
 */
package unnamed;

/** A read-modify-write of one stored value: the function to apply and the options it runs with. */
public final class UpdateRequest {
    public final UpdateFunction function;
    public RateLimit[] options = new RateLimit[0];

    public UpdateRequest(UpdateFunction function) {
        this.function = function;
    }
}
