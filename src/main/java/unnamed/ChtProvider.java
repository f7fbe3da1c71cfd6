/*
 * Asks the holder each time get() is called, so it keeps no value of its own between calls.
 */
package unnamed;

/** Fetches the component's upload helper, which talks to the issue tracker, on each get(). */
public final class ChtProvider implements Provider2 {
    private final ComponentHolder holder;

    /** {@code kind} 1 is the one binding that this provider serves. */
    public ChtProvider(ComponentHolder holder, int kind) {
        // kind is not stored, so get() always returns holder.uploadHelper().
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder.uploadHelper();
    }
}
