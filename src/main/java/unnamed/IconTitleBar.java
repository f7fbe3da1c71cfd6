/*
 * A TitleBar variant carrying one IconSpec, fixed at construction.
 */
package unnamed;

/** A top bar that shows an icon. */
public final class IconTitleBar extends TitleBar {
    public final IconSpec icon;

    public IconTitleBar(IconSpec icon) {
        this.icon = icon;
    }
}
