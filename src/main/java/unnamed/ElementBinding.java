/*
 * A mutable holder for the attach listener. The field is not final, so it can later be set to
 * null.
 */
package unnamed;

/**
 * A view's visual element binding, kept on the view under {@code R.id.tag_visual_element}: the
 * listener that follows the view for the element, null once the element is unbound.
 */
public final class ElementBinding {
    public ViewAttachListener attachListener;

    public ElementBinding(ViewAttachListener attachListener) {
        this.attachListener = attachListener;
    }
}
