/*
 * Wraps a ParentDelegate in a public final field and adds no CompatDelegate behaviour of its own.
 */
package unnamed;

/** The delegate used on the newest platforms: it carries the parent implementation. */
public final class PlatformCompatDelegate implements CompatDelegate {
    public final ParentDelegate parent;

    public PlatformCompatDelegate(ParentDelegate parent) {
        this.parent = parent;
    }
}
