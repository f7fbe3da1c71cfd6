/*
 * An Icon subclass carrying an icon kind code and the text value that describes it, both fixed at
 * construction.
 */
package unnamed;

/** An icon of the given kind, with the text that describes it. */
public final class IconRes extends Icon {
    public final TextValue description;
    public final int kind;

    public IconRes(TextValue description, int kind) {
        this.description = description;
        this.kind = kind;
    }
}
