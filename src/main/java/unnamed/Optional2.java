/*
 * Non-generic base of OptionalValue that holds one possibly null value. Both accessors return it
 * as stored, and getOrDefault hands back the default when it is null, even if the default is null
 * too.
 */
package unnamed;

/** A value that may be absent (null); the injection bindings hand such values to their factories. */
public class Optional2 {
    protected final Object value;

    public Optional2(Object value) {
        this.value = value;
    }

    /** The value, or null when it is absent. */
    public Object orNull() {
        return value;
    }

    /** The value, or defaultValue when it is absent. */
    public Object getOrDefault(Object defaultValue) {
        return value != null ? value : defaultValue;
    }
}
