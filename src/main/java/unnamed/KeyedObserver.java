/*
 * Observer whose identity is the function it calls.
 */
package unnamed;

/** An observer that calls a function: it hands out that function as its identity. */
public interface KeyedObserver {
    Key getTarget();
}
