/*
 * Wraps the platform DialogFragment: it mirrors its arguments in a field, shows itself through the
 * app's FragmentManager, and offers require-style getters that throw instead of returning null
 * when the fragment is detached.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * A fragment that shows a dialog, on Android's own dialog fragment. The app's screens show it
 * through their {@link FragmentManager}; it keeps the arguments that it was given.
 */
public class DialogHost extends DialogFragment {
    /** The arguments given with {@link #setArguments}, or null. */
    protected Bundle arguments;

    @Override
    public void setArguments(Bundle args) {
        // The super call comes first, so the platform also stores the bundle; the field then holds
        // the same reference.
        super.setArguments(args);
        this.arguments = args;
    }

    /** Adds the dialog to the screen's fragments under {@code tag} and shows it. */
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }

    /** Same as {@link #show(FragmentManager, String)}. */
    public void p(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** The screen that the fragment is attached to, or null when detached. */
    public AppContext getHostActivity() {
        // A plain cast, so it throws ClassCastException when the activity is not an AppContext.
        return (AppContext) getActivity();
    }

    /** The activity that the fragment is attached to; throws when it is detached. */
    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            // The message includes the fragment, so the detached fragment can be identified in
            // logs.
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The context that the fragment is attached to; throws when it is detached. */
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
