/*
 * A title bar variant whose only state is one styled title line.
 */
package unnamed;

/** A top bar that shows a title. */
public final class TextTitleBar extends TitleBar {
    public final TextStyle title;

    public TextTitleBar(TextStyle title) {
        this.title = title;
    }
}
