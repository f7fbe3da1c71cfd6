/*
 * Wraps the host, typed as Object, in a final field set once at construction.
 */
package unnamed;

/** Points at the host that status changes are reported to. */
public final class HostReference {
    public final Object host;

    public HostReference(Object host) {
        this.host = host;
    }
}
