package unnamed;

/** The options of the survey runtime; the setup gives the defaults, which carry no values. */
public final class RuntimeOptions {
    /** The marker only selects this overload. */
    public RuntimeOptions(byte[] marker) {
    }
}
