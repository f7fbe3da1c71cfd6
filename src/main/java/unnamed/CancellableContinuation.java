/*
 * A waiting caller that is resumed with either a value or a failure.
 */
package unnamed;

/** Where a suspended caller waits: it is resumed once, with a value or with a failure. */
public abstract class CancellableContinuation extends CoroutineScope {
    public abstract void resume(Object value);

    public abstract void resumeWithException(Throwable failure);
}
