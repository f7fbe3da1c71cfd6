/*
 * Optional2 subclass whose g, c and e read the value field directly: g tests it against null, c
 * throws when it is null, and e falls back to getOrDefault.
 */
package unnamed;

/** {@link Optional2} under the short names of one version of the code. */
public final class fvp extends Optional2 {
    public fvp(Object value) {
        super(value);
    }

    /** Whether the value is present. */
    public boolean g() {
        return value != null;
    }

    /** The value; throws IllegalStateException when it is absent. */
    public Object c() {
        if (value == null) {
            throw new IllegalStateException("value is absent");
        }
        return value;
    }

    /** The value, or other when it is absent. */
    public Object e(Object other) {
        return getOrDefault(other);
    }
}
