/*
 * Replaces a view's element binding. It removes the old attach listener, makes a new one,
 * registers it if the element tracks attach state and stores the binding as the view's tag.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.betterbug.R;

/** Binds visual elements to views: the binding is kept on the view, under the element tag. */
public final class VisualElementsManager {
    /** Where binding faults are logged. */
    public final LogBuilder logBuilder = LoggerFactory.create("unnamed/VisualElementsManager").atWarning();

    /** Binds the element to the view, in place of any element bound before. */
    public void bind(View view, VisualElementSpec element) {
        ElementBinding old = ViewAttachListener.getBinding(view);
        // Removing the old listener first keeps a rebound view from also reporting to its previous
        // binding.
        if (old != null && old.attachListener != null) {
            view.removeOnAttachStateChangeListener(old.attachListener);
        }
        ViewAttachListener listener = new ViewAttachListener(view, element);
        if (element.tracksAttachState()) {
            view.addOnAttachStateChangeListener(listener);
            // A view that is already attached gets no attach callback on registering, so the
            // listener is told directly that it starts attached.
            if (view.isAttachedToWindow()) {
                listener.onViewAttachedToWindow(view);
            }
        }
        view.setTag(R.id.tag_visual_element, new ElementBinding(listener));
    }
}
