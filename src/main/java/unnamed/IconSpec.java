/*
 * Selects an icon by its int kind, fixed at construction.
 */
package unnamed;

/** Which icon to show, by its kind. */
public final class IconSpec {
    public final int kind;

    public IconSpec(int kind) {
        this.kind = kind;
    }
}
