/*
 * Wraps a kbw and exposes only reading; setting and watching stay with the source.
 */
package unnamed;

/** A read-only view of a {@link kbw}. */
public final class kbo {
    final kbw source;

    public kbo(kbw source) {
        this.source = source;
    }

    /** The current value. */
    public Object b() {
        return source.b();
    }
}
