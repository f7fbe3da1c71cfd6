package unnamed;

import android.view.View;

import com.google.android.apps.betterbug.R;

/** Binds visual elements to views: the element is kept on the view, under the element tag. */
public final class VisualElementsManager {

    /** Binds the element to the view, in place of any element bound before. */
    public void bind(View view, VisualElementSpec element) {
        view.setTag(R.id.tag_visual_element, element);
    }
}
