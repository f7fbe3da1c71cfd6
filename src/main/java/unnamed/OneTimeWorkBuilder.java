/*
 * Adds nothing to WorkBuilder but a constructor that passes the worker class up.
 */
package unnamed;

/** Builds a request for work that runs once. */
public final class OneTimeWorkBuilder extends WorkBuilder {
    public OneTimeWorkBuilder(Class<?> workerClass) {
        super(workerClass);
    }
}
