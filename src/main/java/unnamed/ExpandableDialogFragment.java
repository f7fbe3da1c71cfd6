/*
 * onCreateView makes a FrameLayout root and hands it, with the inflater, container, saved state
 * and 3, to an UploadRunnable that runs at once; bindContent then swaps the popover's children for
 * the content's view. The public fields are shared with that runnable: pendingContent holds
 * content waiting for the view, and savedViewState holds state to apply once; binding always
 * clears the first and clears the second if it was set.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.onegoogle.popovercontainer.ExpandableDialogView;

/**
 * A dialog fragment that shows its content in a popover ({@link ExpandableDialogView}) which
 * expands from where it was opened. Its view is set up by {@link UploadRunnable}.
 */
public class ExpandableDialogFragment extends DialogHost {
    /** How the popover is set up; set before the view is made. */
    public DialogConfiguration configuration;
    /** The popover view, once made. */
    public ExpandableDialogView dialogView;
    /** Content given before the view was made, bound once it is. */
    public DialogContent pendingContent;
    /** The popover's saved view state, restored when content is bound. */
    public SparseArray<Parcelable> savedViewState;

    /** Makes the popover in a frame: the layout, its configuration and the pending content. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned whatever the runnable put in it, so the fragment always gets a
        // non-null view.
        FrameLayout root = new FrameLayout(inflater.getContext());
        new UploadRunnable(this, inflater, container, root, savedInstanceState, 3).run();
        return root;
    }

    /** Puts the content's view in the popover, restoring any saved view state. */
    public final void bindContent(DialogContent content, ExpandableDialogView view) {
        // Removing the old children first makes a second bind replace the earlier content instead
        // of stacking it.
        view.removeAllViews();
        view.addView(content.createView(view));
        // Cleared so the same content is not bound again later.
        pendingContent = null;
        if (savedViewState != null) {
            // Restored only after the new view is added, since state can land only on views that
            // exist; cleared so later binds start fresh.
            view.restoreHierarchyState(savedViewState);
            savedViewState = null;
        }
    }
}
