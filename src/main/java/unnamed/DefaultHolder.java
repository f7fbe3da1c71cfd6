/*
 * Holds one stateless shared instance, which is made when the class loads.
 */
package unnamed;

/** The default value that a supplier hands out when nothing else is configured; one is shared. */
public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
