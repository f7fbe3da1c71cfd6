/*
 * Lets lambdas written against a serve as a Transform, whose apply forwards to a.
 */
package unnamed;

/** A {@link Transform} under the short name (and method name {@link #a}) that its callers use. */
public interface jto extends Transform {
    Object a(Object value);

    @Override
    default Object apply(Object value) {
        return a(value);
    }
}
