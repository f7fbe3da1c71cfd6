/*
 * Abstract source of the listener, tag and name that VisualElementBinder applies to elements.
 */
package unnamed;

public abstract class ElementMetadata {
    protected ElementMetadata() {
    }

    public abstract ElementListener getListener();

    public abstract ElementTag getTag();

    public abstract String getName();
}
