/*
 * Single-method callback that jsr, jkq, juk and kew resume with an outcome.
 */
package unnamed;

/**
 * A suspended computation that goes on when given the outcome it waits for: a value, or a failure
 * made with {@link jcw#z}.
 */
public interface jsd {
    void e(Object result);
}
