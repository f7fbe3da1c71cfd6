/*
 * A stateless singleton: the private constructor leaves instance as the only object, so all
 * readers share it.
 */
package unnamed;

/**
 * The app-wide injection module that the providers read before they build an object from the
 * application's Context. It keeps no state: there is one instance, {@link #instance}.
 */
public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    private ContextHolder() {
    }
}
