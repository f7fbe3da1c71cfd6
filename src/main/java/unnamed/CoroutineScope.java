/*
 * A base class whose context field is public, mutable and null until set.
 */
package unnamed;

/** Something coroutines run in: it gives them its context. */
public class CoroutineScope {
    public CoroutineContext context;
}
