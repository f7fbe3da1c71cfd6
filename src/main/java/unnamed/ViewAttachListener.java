/*
 * Keeps the attach state of one view for the element bound to it, and reads back the binding
 * stored in the view's tag. VisualElementsManager makes one of these per bind and registers it
 * with the view only when the element tracks attach state. If it is not registered, attached stays
 * false.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.betterbug.R;

/**
 * Follows a view that a visual element is bound to; when the element's config tracks attach
 * state, it is registered on the view and knows whether the view is attached.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    /** The element as it was bound; it says whether attach state is tracked. */
    public final VisualElementSpec config;
    /** The bound element, null once unbound. */
    public VisualElementSpec element;
    /** Whether the element still waits to be handed on; it may not be unbound then. */
    public boolean pending;
    /** Whether the view is attached to a window, while tracked. */
    private boolean attached;

    public ViewAttachListener(View view, VisualElementSpec element) {
        this.view = view;
        // config and element start as the same object; config is final, so it still holds the spec
        // after element is cleared.
        this.config = element;
        this.element = element;
    }

    /** The binding kept on the view, or null when no element is bound to it. */
    public static ElementBinding getBinding(View view) {
        // Returns null when the tag was never set. A tag of any other type fails the cast.
        return (ElementBinding) view.getTag(R.id.tag_visual_element);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Called by the view and, for a view that is already attached, once directly by
        // VisualElementsManager.bind.
        attached = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
    }
}
