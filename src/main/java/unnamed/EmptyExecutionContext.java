/*
 * A single shared instance, which the private constructor guarantees.
 */
package unnamed;

/** The {@link ExecutionContext} with no elements. */
public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
    }

    @Override
    public Object get(Object key) {
        // Every key, null included, yields null.
        return null;
    }
}
