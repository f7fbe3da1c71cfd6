/*
 * Stores the argument count, fixed at construction, in a final field.
 */
package unnamed;

/**
 * The base of the app's function objects written as classes: it keeps the number of arguments
 * that the function takes.
 */
public abstract class FunctionBase {
    /** How many arguments the function takes. */
    public final int arity;

    protected FunctionBase(int arity) {
        this.arity = arity;
    }
}
