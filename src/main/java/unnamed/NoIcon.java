/*
 * A single shared Icon subclass instance that means no icon; no others can be made.
 */
package unnamed;

/** No icon. */
public final class NoIcon extends Icon {
    public static final NoIcon INSTANCE = new NoIcon();

    private NoIcon() {
    }
}
